/*
 * Binds the five view fields of `SearchDetailsActivity` by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. `findRequiredViewAsType` throws when
 * an id is absent or the view has another type. `unbind` nulls its own target first, so a second
 * call throws `IllegalStateException`.
 */
package com.jalsavel.android.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;

public class SearchDetailsActivity_ViewBinding implements Unbinder {
  private SearchDetailsActivity target;

  @UiThread
  public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target) {
    // Uses the whole window as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target, View source) {
    this.target = target;

    target.image_break = Utils.findRequiredViewAsType(source, R.id.image_break, "field 'image_break'", Button.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.re_shop_cy, "field 'recyclerview'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ed_user_search = Utils.findRequiredViewAsType(source, R.id.ed_user_search, "field 'ed_user_search'", EditText.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_break = null;
    target.recyclerview = null;
    target.mSwipeRefreshLayout = null;
    target.ed_user_search = null;
    target.btn_search = null;
  }
}
