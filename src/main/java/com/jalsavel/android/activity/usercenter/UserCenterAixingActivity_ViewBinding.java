/*
 * Binds the eight view fields of UserCenterAixingActivity by resource id and clears them again in
 * unbind(), following ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity's decor view, so it must run after setContentView, as ButterKnife.bind(this) does in
 * that activity's onCreate.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsavel.android.R;

public class UserCenterAixingActivity_ViewBinding implements Unbinder {
  private UserCenterAixingActivity target;

  @UiThread
  public UserCenterAixingActivity_ViewBinding(UserCenterAixingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterAixingActivity_ViewBinding(UserCenterAixingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error; btn_1_nuuumber and btn_2_nuuumber must be Buttons
    // because the activity writes figures into them.
    target.linner_huode = Utils.findRequiredViewAsType(source, R.id.linner_huode, "field 'linner_huode'", LinearLayout.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.btn_1_nuuumber = Utils.findRequiredViewAsType(source, R.id.btn_1_nuuumber, "field 'btn_1_nuuumber'", Button.class);
    target.te_dangqian_number = Utils.findRequiredViewAsType(source, R.id.te_dangqian_number, "field 'te_dangqian_number'", TextView.class);
    target.btn_2_nuuumber = Utils.findRequiredViewAsType(source, R.id.btn_2_nuuumber, "field 'btn_2_nuuumber'", Button.class);
    target.linner_dangqian = Utils.findRequiredViewAsType(source, R.id.linner_dangqian, "field 'linner_dangqian'", LinearLayout.class);
    target.btn_view_top_send = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'btn_view_top_send'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterAixingActivity target = this.target;
    // A second unbind() throws, because nulling target on the first call marks the bindings as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor: each field set there is nulled here.
    target.linner_huode = null;
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.btn_1_nuuumber = null;
    target.te_dangqian_number = null;
    target.btn_2_nuuumber = null;
    target.linner_dangqian = null;
    target.btn_view_top_send = null;
  }
}
