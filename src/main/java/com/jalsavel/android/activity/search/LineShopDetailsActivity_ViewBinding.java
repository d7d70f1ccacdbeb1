/*
 * Binds and clears the view fields of LineShopDetailsActivity for Butter Knife. The one-argument
 * constructor looks the views up under the window's decor view. The two-argument constructor
 * assigns each field from source by its id. unbind may run only once; it nulls every field so the
 * activity no longer references its views.
 */
package com.jalsavel.android.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;

public class LineShopDetailsActivity_ViewBinding implements Unbinder {
  private LineShopDetailsActivity target;

  @UiThread
  public LineShopDetailsActivity_ViewBinding(LineShopDetailsActivity target) {
    // Delegates with the decor view as the root, so the activity's content must already be set
    // when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineShopDetailsActivity_ViewBinding(LineShopDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type; the
    // quoted text names the field in that error.
    target.image_break = Utils.findRequiredViewAsType(source, R.id.image_break, "field 'image_break'", ImageView.class);
    target.user_all_type = Utils.findRequiredViewAsType(source, R.id.user_all_type, "field 'user_all_type'", Button.class);
    target.user_all_address = Utils.findRequiredViewAsType(source, R.id.user_all_address, "field 'user_all_address'", Button.class);
    target.user_scale = Utils.findRequiredViewAsType(source, R.id.user_scale, "field 'user_scale'", Button.class);
    target.linner_address = Utils.findRequiredViewAsType(source, R.id.linner_address, "field 'linner_address'", LinearLayout.class);
    target.te_user_address_name = Utils.findRequiredViewAsType(source, R.id.te_user_address_name, "field 'te_user_address_name'", TextView.class);
    target.user_search_shop_recy = Utils.findRequiredViewAsType(source, R.id.user_search_shop_recy, "field 'user_search_shop_recy'", SwipeMenuRecyclerView.class);
    target.user_search_shop_refresh = Utils.findRequiredViewAsType(source, R.id.user_search_shop_refresh, "field 'user_search_shop_refresh'", SwipeRefreshLayout.class);
    target.ed_user_search_shop = Utils.findRequiredViewAsType(source, R.id.ed_user_search_shop, "field 'ed_user_search_shop'", EditText.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineShopDetailsActivity target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any repeat call is caught by the check above.
    this.target = null;

    target.image_break = null;
    target.user_all_type = null;
    target.user_all_address = null;
    target.user_scale = null;
    target.linner_address = null;
    target.te_user_address_name = null;
    target.user_search_shop_recy = null;
    target.user_search_shop_refresh = null;
    target.ed_user_search_shop = null;
    target.btn_search = null;
  }
}
