/*
 * Connects the view fields of a UserAgentActivity to views in its layout and later releases them,
 * following ButterKnife's Unbinder contract. Either constructor looks up every field by resource
 * id at once, so the layout must already be set. unbind() nulls the same twelve fields and may run
 * only once.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsavel.android.R;

public class UserAgentActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind(); null afterwards marks the bindings as cleared.
   */
  private UserAgentActivity target;

  @UiThread
  public UserAgentActivity_ViewBinding(UserAgentActivity target) {
    // The decor view is the window's top view, so every view inflated by setContentView lies
    // beneath it and can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgentActivity_ViewBinding(UserAgentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted text names the field in that error. Field names need not match ids:
    // haApplyRay uses has_apply_ray.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.btn_view_top_send = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'btn_view_top_send'", Button.class);
    target.linner_one = Utils.findRequiredViewAsType(source, R.id.linner_one, "field 'linner_one'", LinearLayout.class);
    target.linner_two = Utils.findRequiredViewAsType(source, R.id.linner_two, "field 'linner_two'", LinearLayout.class);
    target.haApplyRay = Utils.findRequiredViewAsType(source, R.id.has_apply_ray, "field 'haApplyRay'", RelativeLayout.class);
    target.te_one_number = Utils.findRequiredViewAsType(source, R.id.te_one_number, "field 'te_one_number'", TextView.class);
    target.te_two_number = Utils.findRequiredViewAsType(source, R.id.te_two_number, "field 'te_two_number'", TextView.class);
    target.agentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.agent_refresh_layout, "field 'agentRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.agent_rv, "field 'recyclerview'", RecyclerView.class);
    // These two are bound as plain View, so no type check applies.
    target.oneLine = Utils.findRequiredView(source, R.id.one_line, "field 'oneLine'");
    target.twoLine = Utils.findRequiredView(source, R.id.two_line, "field 'twoLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be cleared first while the activity's fields are still
    // reachable.
    UserAgentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor so the activity stops holding view references; a
    // field added there must be cleared here too.
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.btn_view_top_send = null;
    target.linner_one = null;
    target.linner_two = null;
    target.haApplyRay = null;
    target.te_one_number = null;
    target.te_two_number = null;
    target.agentRefreshLayout = null;
    target.recyclerview = null;
    target.oneLine = null;
    target.twoLine = null;
  }
}
