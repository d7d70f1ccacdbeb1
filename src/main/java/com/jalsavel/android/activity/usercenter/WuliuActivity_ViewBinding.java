/*
 * Binds WuliuActivity's title, close button and three text views to their fields by id, looking
 * them up in the window decor view unless another root is given. unbind nulls all five fields and
 * clears target, so the activity no longer holds the bound views.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsavel.android.R;

public class WuliuActivity_ViewBinding implements Unbinder {
  private WuliuActivity target;

  @UiThread
  public WuliuActivity_ViewBinding(WuliuActivity target) {
    // The decor view holds these views only after setContentView, so this constructor must run
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuliuActivity_ViewBinding(WuliuActivity target, View source) {
    this.target = target;
    
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.te_wu_1 = Utils.findRequiredViewAsType(source, R.id.te_wu_1, "field 'te_wu_1'", TextView.class);
    target.te_wu_2 = Utils.findRequiredViewAsType(source, R.id.te_wu_2, "field 'te_wu_2'", TextView.class);
    target.te_content = Utils.findRequiredViewAsType(source, R.id.te_content, "field 'te_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WuliuActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.te_wu_1 = null;
    target.te_wu_2 = null;
    target.te_content = null;
  }
}
