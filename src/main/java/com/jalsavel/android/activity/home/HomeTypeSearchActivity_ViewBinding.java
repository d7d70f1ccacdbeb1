/*
 * Finds by id, under a root view, each view that HomeTypeSearchActivity binds, checks its type and
 * stores it in the matching activity field; unbind later sets those fields back to null.
 * ButterKnife.bind(this) in the activity's onCreate leads here after setContentView, so the
 * layout's ids already exist.
 */
package com.jalsavel.android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;

public class HomeTypeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null to mark the binding cleared.
   */
  private HomeTypeSearchActivity target;

  @UiThread
  public HomeTypeSearchActivity_ViewBinding(HomeTypeSearchActivity target) {
    // Uses the whole window content as the search root, so every id must be in the layout set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTypeSearchActivity_ViewBinding(HomeTypeSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view has another class, and
    // the quoted field name goes into that error; all thirteen bound fields are assigned in this
    // block.
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.linner_store_time = Utils.findRequiredViewAsType(source, R.id.linner_store_time, "field 'linner_store_time'", LinearLayout.class);
    target.btn_store_time_sort = Utils.findRequiredViewAsType(source, R.id.btn_store_time_sort, "field 'btn_store_time_sort'", Button.class);
    target.swipeRefreshLayout_home = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_home, "field 'swipeRefreshLayout_home'", SwipeRefreshLayout.class);
    target.linner_store_number = Utils.findRequiredViewAsType(source, R.id.linner_store_number, "field 'linner_store_number'", LinearLayout.class);
    target.btn_store_number_sort = Utils.findRequiredViewAsType(source, R.id.btn_store_number_sort, "field 'btn_store_number_sort'", Button.class);
    target.linner_store_monetory = Utils.findRequiredViewAsType(source, R.id.linner_store_monetory, "field 'linner_store_monetory'", LinearLayout.class);
    target.btn_store_monetory = Utils.findRequiredViewAsType(source, R.id.btn_store_monetory, "field 'btn_store_monetory'", Button.class);
    target.linner_store_price = Utils.findRequiredViewAsType(source, R.id.linner_store_price, "field 'linner_store_price'", LinearLayout.class);
    target.btn_store_price = Utils.findRequiredViewAsType(source, R.id.btn_store_price, "field 'btn_store_price'", Button.class);
    target.grid_recycler = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'grid_recycler'", SwipeMenuRecyclerView.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
    target.ed_user_search_shop = Utils.findRequiredViewAsType(source, R.id.ed_user_search_shop, "field 'ed_user_search_shop'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTypeSearchActivity target = this.target;
    // A second unbind fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read null, and the binding no longer holds the
    // activity.
    target.imag_button_close = null;
    target.linner_store_time = null;
    target.btn_store_time_sort = null;
    target.swipeRefreshLayout_home = null;
    target.linner_store_number = null;
    target.btn_store_number_sort = null;
    target.linner_store_monetory = null;
    target.btn_store_monetory = null;
    target.linner_store_price = null;
    target.btn_store_price = null;
    target.grid_recycler = null;
    target.btn_search = null;
    target.ed_user_search_shop = null;
  }
}
