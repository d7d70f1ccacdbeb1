/*
 * Binds SearchActivity's nine annotated view fields: the constructor looks up each id in the given
 * view, or by default in the window's decor view, and stores it with the expected type. unbind
 * sets the fields back to null and forgets the activity, so a second call fails.
 */
package com.jalsavel.android.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jalsavel.android.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the whole window as the search root, so the layout must be set before binding, as
    // onCreate does with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another type; the string names the
    // field in that error.
    target.te_user_name = Utils.findRequiredViewAsType(source, R.id.te_user_name, "field 'te_user_name'", TextView.class);
    target.re_conmtetn = Utils.findRequiredViewAsType(source, R.id.re_conmtetn, "field 're_conmtetn'", RelativeLayout.class);
    target.recycler_view_other = Utils.findRequiredViewAsType(source, R.id.recycler_view_other, "field 'recycler_view_other'", RecyclerView.class);
    target.re_user_address = Utils.findRequiredViewAsType(source, R.id.re_user_address, "field 're_user_address'", RelativeLayout.class);
    target.recycler_view_right = Utils.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'recycler_view_right'", RecyclerView.class);
    target.image_message = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'image_message'", ImageView.class);
    target.re_more = Utils.findRequiredViewAsType(source, R.id.re_more, "field 're_more'", RelativeLayout.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", TextView.class);
    target.mPullRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshScrollView, "field 'mPullRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_user_name = null;
    target.re_conmtetn = null;
    target.recycler_view_other = null;
    target.re_user_address = null;
    target.recycler_view_right = null;
    target.image_message = null;
    target.re_more = null;
    target.btn_search = null;
    target.mPullRefreshScrollView = null;
  }
}
