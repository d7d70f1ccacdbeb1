/*
 * Binds the views of an AddBankCardActivity layout into that activity's fields, and later clears
 * those fields. The one-argument constructor passes the window's decor view as the lookup root to
 * the two-argument constructor, which assigns each field through Utils.findRequiredViewAsType.
 * That call fails with an exception when an id is absent or its view has another type. unbind
 * nulls the same fields, so the activity stops holding view references, and it may succeed only
 * once per instance.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsavel.android.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private AddBankCardActivity target;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The decor view is the root of the whole window, so any id in the content layout can be
    // found, provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  } 

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    // The quoted description names the target field, so a failed lookup reports which field could
    // not be bound.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    // The id and field names differ here: re_add_bank_1 goes to rlBankName and re_add_bank_3 to
    // rlBankUserName, both typed as LinearLayout.
    target.rlBankName = Utils.findRequiredViewAsType(source, R.id.re_add_bank_1, "field 'rlBankName'", LinearLayout.class);
    target.rlBankUserName = Utils.findRequiredViewAsType(source, R.id.re_add_bank_3, "field 'rlBankUserName'", LinearLayout.class);
    target.ed_bank_name = Utils.findRequiredViewAsType(source, R.id.ed_bank_name, "field 'ed_bank_name'", AutoCompleteTextView.class);
    target.ed_bank_card = Utils.findRequiredViewAsType(source, R.id.ed_bank_card, "field 'ed_bank_card'", EditText.class);
    target.ed_bank_name_switch = Utils.findRequiredViewAsType(source, R.id.ed_bank_name_switch, "field 'ed_bank_name_switch'", EditText.class);
    target.ed_bank_card_user = Utils.findRequiredViewAsType(source, R.id.ed_bank_card_user, "field 'ed_bank_card_user'", EditText.class);
    target.ed_bank_card_pwd = Utils.findRequiredViewAsType(source, R.id.ed_bank_card_pwd, "field 'ed_bank_card_pwd'", EditText.class);
    target.ed_bank_card_pwd_ago = Utils.findRequiredViewAsType(source, R.id.ed_bank_card_pwd_ago, "field 'ed_bank_card_pwd_ago'", EditText.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.te_bank_card, "field 'mTvBankCard'", TextView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.btn_send_sms = Utils.findRequiredViewAsType(source, R.id.btn_send_sms, "field 'btn_send_sms'", Button.class);
    target.ed_sms_code = Utils.findRequiredViewAsType(source, R.id.ed_sms_code, "field 'ed_sms_code'", EditText.class);
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.code_txt, "field 'codeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are nulled, so the binding itself no
    // longer keeps the activity reachable.
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.rlBankName = null;
    target.rlBankUserName = null;
    target.ed_bank_name = null;
    target.ed_bank_card = null;
    target.ed_bank_name_switch = null;
    target.ed_bank_card_user = null;
    target.ed_bank_card_pwd = null;
    target.ed_bank_card_pwd_ago = null;
    target.mTvBankCard = null;
    target.btn_add = null;
    target.btn_send_sms = null;
    target.ed_sms_code = null;
    target.codeTxt = null;
  }
}
