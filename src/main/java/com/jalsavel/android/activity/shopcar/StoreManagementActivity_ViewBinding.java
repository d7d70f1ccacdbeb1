/*
 * Wires StoreManagementActivity's view fields to the views in its layout, and clears them again.
 * The constructors look up each id under a root view and assign the cast result to the matching
 * activity field. unbind drops the activity reference and sets each of those fields back to null.
 * The constructor and unbind must list the same fields, or unbind leaves a view reference behind.
 */
package com.jalsavel.android.activity.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;

public class StoreManagementActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private StoreManagementActivity target;

  @UiThread
  public StoreManagementActivity_ViewBinding(StoreManagementActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreManagementActivity_ViewBinding(StoreManagementActivity target, View source) {
    // Each lookup is required: findRequiredViewAsType throws if the id is missing under source,
    // and the quoted field description goes into that error. The activity fields are assigned
    // directly, so they must stay accessible from this package.
    this.target = target;

    // Field names and ids do not always match: backImg binds back_img and dianpuName binds
    // dianpu_name. Renaming either side means changing the matching line here too.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.dp_bg = Utils.findRequiredViewAsType(source, R.id.dp_bg, "field 'dp_bg'", ImageView.class);
    target.dp_icon = Utils.findRequiredViewAsType(source, R.id.dp_icon, "field 'dp_icon'", ImageView.class);
    target.dianpuName = Utils.findRequiredViewAsType(source, R.id.dianpu_name, "field 'dianpuName'", TextView.class);
    target.dp_type = Utils.findRequiredViewAsType(source, R.id.dp_type, "field 'dp_type'", TextView.class);
    target.dp_num = Utils.findRequiredViewAsType(source, R.id.dp_num, "field 'dp_num'", TextView.class);
    // The class passed as the last argument must match the view in the layout; a view of another
    // class makes the lookup fail.
    target.dp_all = Utils.findRequiredViewAsType(source, R.id.dp_all, "field 'dp_all'", TextView.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.dp_kf = Utils.findRequiredViewAsType(source, R.id.dp_kf, "field 'dp_kf'", ImageView.class);
    target.dp_sc = Utils.findRequiredViewAsType(source, R.id.dp_sc, "field 'dp_sc'", ImageView.class);
    target.dp_fx = Utils.findRequiredViewAsType(source, R.id.dp_fx, "field 'dp_fx'", ImageView.class);
    // dp_search is the only EditText bound here, so the layout must use an EditText or a subclass
    // for that id.
    target.dp_search = Utils.findRequiredViewAsType(source, R.id.dp_search, "field 'dp_search'", EditText.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.linner_store_time = Utils.findRequiredViewAsType(source, R.id.linner_store_time, "field 'linner_store_time'", LinearLayout.class);
    target.linner_store_number = Utils.findRequiredViewAsType(source, R.id.linner_store_number, "field 'linner_store_number'", LinearLayout.class);
    target.linner_store_monetory = Utils.findRequiredViewAsType(source, R.id.linner_store_monetory, "field 'linner_store_monetory'", LinearLayout.class);
    target.linner_store_price = Utils.findRequiredViewAsType(source, R.id.linner_store_price, "field 'linner_store_price'", LinearLayout.class);
    target.btn_store_time_sort = Utils.findRequiredViewAsType(source, R.id.btn_store_time_sort, "field 'btn_store_time_sort'", Button.class);
    target.btn_store_number_sort = Utils.findRequiredViewAsType(source, R.id.btn_store_number_sort, "field 'btn_store_number_sort'", Button.class);
    target.btn_store_monetory = Utils.findRequiredViewAsType(source, R.id.btn_store_monetory, "field 'btn_store_monetory'", Button.class);
    target.btn_store_price = Utils.findRequiredViewAsType(source, R.id.btn_store_price, "field 'btn_store_price'", Button.class);
    // These two views come from external libraries, so the layout must use those same classes for
    // these ids.
    target.mPullRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshScrollView, "field 'mPullRefreshScrollView'", PullToRefreshScrollView.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreManagementActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    // Nulling each field releases the views even while the activity object itself is still
    // referenced.
    target.backImg = null;
    target.dp_bg = null;
    target.dp_icon = null;
    target.dianpuName = null;
    target.dp_type = null;
    target.dp_num = null;
    target.dp_all = null;
    target.te_sendmessage_title = null;
    target.dp_kf = null;
    target.dp_sc = null;
    target.dp_fx = null;
    target.dp_search = null;
    target.imag_button_close = null;
    target.linner_store_time = null;
    target.linner_store_number = null;
    target.linner_store_monetory = null;
    target.linner_store_price = null;
    target.btn_store_time_sort = null;
    target.btn_store_number_sort = null;
    target.btn_store_monetory = null;
    target.btn_store_price = null;
    target.mPullRefreshScrollView = null;
    target.swipeRecyclerView = null;
  }
}
