/*
 * Wires the eight view fields of UserCenterYEactivity by looking up each id under a root view, and
 * sets them to null again on unbind. findRequiredViewAsType throws if a view is missing or has
 * another type, so the layout and these ids must stay in step.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsavel.android.R;

public class UserCenterYEactivity_ViewBinding implements Unbinder {
  private UserCenterYEactivity target;

  @UiThread
  public UserCenterYEactivity_ViewBinding(UserCenterYEactivity target) {
    // Uses the window's decor view as the root, so it only finds the views once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterYEactivity_ViewBinding(UserCenterYEactivity target, View source) {
    this.target = target;

    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.btn_view_top_send = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'btn_view_top_send'", Button.class);
    target.linner_hongbai_details = Utils.findRequiredViewAsType(source, R.id.linner_hongbai_details, "field 'linner_hongbai_details'", LinearLayout.class);
    target.te_yu_number = Utils.findRequiredViewAsType(source, R.id.te_yu_number, "field 'te_yu_number'", TextView.class);
    target.linner_cah_hongbaio = Utils.findRequiredViewAsType(source, R.id.linner_cah_hongbaio, "field 'linner_cah_hongbaio'", LinearLayout.class);
    target.te_yu_e_daiojid = Utils.findRequiredViewAsType(source, R.id.te_yu_e_daiojid, "field 'te_yu_e_daiojid'", TextView.class);
    target.re_wait_jiedun = Utils.findRequiredViewAsType(source, R.id.re_wait_jiedun, "field 're_wait_jiedun'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterYEactivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity stop referring to views that belong to a layout it may
    // outlive.
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.btn_view_top_send = null;
    target.linner_hongbai_details = null;
    target.te_yu_number = null;
    target.linner_cah_hongbaio = null;
    target.te_yu_e_daiojid = null;
    target.re_wait_jiedun = null;
  }
}
