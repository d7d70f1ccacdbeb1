/*
 * Binds WaitMoneyActivity's recycler view and swipe refresh layout to their fields by id, and
 * nulls them on unbind, which throws if called a second time.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;

public class WaitMoneyActivity_ViewBinding implements Unbinder {
  private WaitMoneyActivity target;

  @UiThread
  public WaitMoneyActivity_ViewBinding(WaitMoneyActivity target) {
    // Searches the activity's window decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitMoneyActivity_ViewBinding(WaitMoneyActivity target, View source) {
    this.target = target;
    
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // another type.
    target.re_scy_view = Utils.findRequiredViewAsType(source, R.id.re_scy_view, "field 're_scy_view'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_home, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.re_scy_view = null;
    target.mSwipeRefreshLayout = null;
  }
}
