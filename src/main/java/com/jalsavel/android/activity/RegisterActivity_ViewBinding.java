/*
 * Connects each bound field of RegisterActivity to the view with the matching id and clears those
 * fields again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument form searches the given root view.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has another type,
    // so the layout must contain all eleven ids.
    target.ed_user_phone = Utils.findRequiredViewAsType(source, R.id.ed_user_phone, "field 'ed_user_phone'", EditText.class);
    target.ed_user_verification_code = Utils.findRequiredViewAsType(source, R.id.ed_user_verification_code, "field 'ed_user_verification_code'", EditText.class);
    target.btn_send_verification_code = Utils.findRequiredViewAsType(source, R.id.btn_send_verification_code, "field 'btn_send_verification_code'", Button.class);
    target.ed_user_pwd = Utils.findRequiredViewAsType(source, R.id.ed_user_pwd, "field 'ed_user_pwd'", EditText.class);
    target.ed_user_pwd_s = Utils.findRequiredViewAsType(source, R.id.ed_user_pwd_s, "field 'ed_user_pwd_s'", EditText.class);
    target.ed_invitation_code = Utils.findRequiredViewAsType(source, R.id.ed_invitation_code, "field 'ed_invitation_code'", EditText.class);
    target.btn_log = Utils.findRequiredViewAsType(source, R.id.btn_log, "field 'btn_log'", Button.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.chebox_yes = Utils.findRequiredViewAsType(source, R.id.chebox_yes, "field 'chebox_yes'", CheckBox.class);
    target.text_message = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'text_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound view field is null, so later code in the activity that uses them will
    // fail.
    target.ed_user_phone = null;
    target.ed_user_verification_code = null;
    target.btn_send_verification_code = null;
    target.ed_user_pwd = null;
    target.ed_user_pwd_s = null;
    target.ed_invitation_code = null;
    target.btn_log = null;
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.chebox_yes = null;
    target.text_message = null;
  }
}
