/*
 * Finds by id, under a root view, the four views MessageHomeDetialsActivity uses and assigns them
 * to its fields; unbind sets them back to null. The one-argument constructor searches the
 * activity's window decor view.
 */
package com.jalsavel.android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsavel.android.R;

public class MessageHomeDetialsActivity_ViewBinding implements Unbinder {
  private MessageHomeDetialsActivity target;

  @UiThread
  public MessageHomeDetialsActivity_ViewBinding(MessageHomeDetialsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageHomeDetialsActivity_ViewBinding(MessageHomeDetialsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.text_home_details = Utils.findRequiredViewAsType(source, R.id.text_home_details, "field 'text_home_details'", TextView.class);
    target.text_home_details_time = Utils.findRequiredViewAsType(source, R.id.text_home_details_time, "field 'text_home_details_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageHomeDetialsActivity target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.text_home_details = null;
    target.text_home_details_time = null;
  }
}
