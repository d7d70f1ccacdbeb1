/*
 * Wires the four views of a WaitJiedunActivity to its fields by id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one accepts any root view. unbind may be called only once per binding.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;

public class WaitJiedunActivity_ViewBinding implements Unbinder {
  private WaitJiedunActivity target;

  @UiThread
  public WaitJiedunActivity_ViewBinding(WaitJiedunActivity target) {
    // Uses the whole window's decor view as the search root, so the content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitJiedunActivity_ViewBinding(WaitJiedunActivity target, View source) {
    this.target = target;
    
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipeMenuRecyclerView, "field 'recyclerview'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitJiedunActivity target = this.target;
    // target doubles as the bound flag: it is nulled before the fields, so a second unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerview = null;
  }
}
