/*
 * Binds BindAlipayActivity's views from a layout root. The constructor looks up each required view
 * by id and stores it in the activity's fields. It attaches debounced click listeners to the
 * close, add and send-SMS buttons, and all three call the activity's single onViewClicked handler.
 * The binding keeps its own references to those three clickable views so unbind can detach their
 * listeners later. unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsavel.android.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  private BindAlipayActivity target;

  private View viewImagButtonClose;
  private View viewBtnAdd;
  private View viewBtnSendSms;

  @UiThread
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a layout mismatch fails at bind time instead of as a later null.
    target.btnViewTopSend = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'btnViewTopSend'", Button.class);
    view = Utils.findRequiredView(source, R.id.imag_button_close, "field 'imagButtonClose' and method 'onViewClicked'");
    target.imagButtonClose = Utils.castView(view, R.id.imag_button_close, "field 'imagButtonClose'", Button.class);
    viewImagButtonClose = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method, and the activity tells them apart by the id of
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.teSendmessageTitle = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'teSendmessageTitle'", TextView.class);
    target.edAlipayName = Utils.findRequiredViewAsType(source, R.id.ed_alipay_name, "field 'edAlipayName'", EditText.class);
    target.edAlipayNo = Utils.findRequiredViewAsType(source, R.id.ed_alipay_no, "field 'edAlipayNo'", EditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.edPwd2 = Utils.findRequiredViewAsType(source, R.id.ed_pwd_2, "field 'edPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSmsCode = Utils.findRequiredViewAsType(source, R.id.ed_sms_code, "field 'edSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'btnSendSms' and method 'onViewClicked'");
    target.btnSendSms = Utils.castView(view, R.id.btn_send_sms, "field 'btnSendSms'", Button.class);
    viewBtnSendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnViewTopSend = null;
    target.imagButtonClose = null;
    target.teSendmessageTitle = null;
    target.edAlipayName = null;
    target.edAlipayNo = null;
    target.edPwd = null;
    target.edPwd2 = null;
    target.btnAdd = null;
    target.edSmsCode = null;
    target.btnSendSms = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    viewImagButtonClose.setOnClickListener(null);
    viewImagButtonClose = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnSendSms.setOnClickListener(null);
    viewBtnSendSms = null;
  }
}
