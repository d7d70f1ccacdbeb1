/*
 * Binds BindUserCardActivity's title bar views. It attaches debounced click listeners to the close
 * button and to the two bind-choice text views, and all of them call the activity's onViewClicked.
 * The two text views are kept only inside this binding, so unbind can detach their listeners.
 * unbind may run only once.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalsavel.android.R;

public class BindUserCardActivity_ViewBinding implements Unbinder {
  private BindUserCardActivity target;

  private View viewImagButtonClose;
  private View viewTvBindUnionpay;
  private View viewTvBindAlipay;

  @UiThread
  public BindUserCardActivity_ViewBinding(BindUserCardActivity target) {
    // The decor view is the search root, so the bound ids must all be inside the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindUserCardActivity_ViewBinding(final BindUserCardActivity target, View source) {
    this.target = target;

    View view;
    target.btnViewTopSend = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'btnViewTopSend'", Button.class);
    view = Utils.findRequiredView(source, R.id.imag_button_close, "field 'imagButtonClose' and method 'onViewClicked'");
    target.imagButtonClose = Utils.castView(view, R.id.imag_button_close, "field 'imagButtonClose'", Button.class);
    viewImagButtonClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teSendmessageTitle = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'teSendmessageTitle'", TextView.class);
    // This view is only a click target: no activity field receives it, and only this binding's
    // private reference remains for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tv_bind_unionpay, "method 'onViewClicked'");
    viewTvBindUnionpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three click targets share this handler, which must branch on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_alipay, "method 'onViewClicked'");
    viewTvBindAlipay = view;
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
    BindUserCardActivity target = this.target;
    // A second unbind throws here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three views that were assigned into the activity are cleared there; the two
    // bind-choice views never were.
    target.btnViewTopSend = null;
    target.imagButtonClose = null;
    target.teSendmessageTitle = null;

    // Detaching each listener releases the captured activity before the view references are
    // dropped.
    viewImagButtonClose.setOnClickListener(null);
    viewImagButtonClose = null;
    viewTvBindUnionpay.setOnClickListener(null);
    viewTvBindUnionpay = null;
    viewTvBindAlipay.setOnClickListener(null);
    viewTvBindAlipay = null;
  }
}
