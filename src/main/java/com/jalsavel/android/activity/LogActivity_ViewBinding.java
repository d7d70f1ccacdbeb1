/*
 * Connects LogActivity's annotated fields to views. The one-argument constructor uses the window
 * decor view as root; the two-argument one finds each id under that root and casts it to the field
 * type. unbind nulls the same fields and clears the target.
 */
package com.jalsavel.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsavel.android.R;

public class LogActivity_ViewBinding implements Unbinder {
  private LogActivity target;

  @UiThread
  public LogActivity_ViewBinding(LogActivity target) {
    // getWindow gives the inflated layout only after setContentView, so this must run after the
    // layout is set, as onCreate does before bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogActivity_ViewBinding(LogActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name identifies the field in that error.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.ed_user_register_phone = Utils.findRequiredViewAsType(source, R.id.ed_user_register_phone, "field 'ed_user_register_phone'", EditText.class);
    target.ed_user_register_pwd = Utils.findRequiredViewAsType(source, R.id.ed_user_register_pwd, "field 'ed_user_register_pwd'", EditText.class);
    target.te_user_register = Utils.findRequiredViewAsType(source, R.id.te_user_register, "field 'te_user_register'", TextView.class);
    target.te_user_forget_pwd = Utils.findRequiredViewAsType(source, R.id.te_user_forget_pwd, "field 'te_user_forget_pwd'", TextView.class);
    target.btn_register_log = Utils.findRequiredViewAsType(source, R.id.btn_register_log, "field 'btn_register_log'", Button.class);
    target.btn_register_log_wechart = Utils.findRequiredViewAsType(source, R.id.btn_register_log_wechart, "field 'btn_register_log_wechart'", Button.class);
    target.chebox_yes = Utils.findRequiredViewAsType(source, R.id.chebox_yes, "field 'chebox_yes'", CheckBox.class);
    target.text_message = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'text_message'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogActivity target = this.target;
    // The target is cleared on the first call, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_sendmessage_title = null;
    target.ed_user_register_phone = null;
    target.ed_user_register_pwd = null;
    target.te_user_register = null;
    target.te_user_forget_pwd = null;
    target.btn_register_log = null;
    target.btn_register_log_wechart = null;
    target.chebox_yes = null;
    target.text_message = null;
    target.imag_button_close = null;
  }
}
