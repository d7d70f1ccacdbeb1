/*
 * Binds the views of a SettingActivity to its fields by resource id, and releases them in unbind.
 * Lookups run against the window's decor view by default or against a supplied root view. Every id
 * must be present with the expected type, or construction throws. unbind sets each of the bound
 * fields back to null and refuses a second call.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsavel.android.R;
import com.jalsavel.android.view.icon.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view, so the activity must already have called setContentView, or
    // every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A required lookup throws with the quoted field name if the id is absent or the view is of
    // another class; nothing is left half-bound without an error.
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    // The avatar must be a CircleImageView in the layout; a plain ImageView with this id would
    // fail the type check.
    target.image_circle = Utils.findRequiredViewAsType(source, R.id.image_circle, "field 'image_circle'", CircleImageView.class);
    target.te_user_name = Utils.findRequiredViewAsType(source, R.id.te_user_name, "field 'te_user_name'", TextView.class);
    target.te_user_details_nick_name = Utils.findRequiredViewAsType(source, R.id.te_user_details_nick_name, "field 'te_user_details_nick_name'", TextView.class);
    // The re_user_datails_* rows run in numeric order, but 2 and 5 are not bound here, so those
    // ids need not exist in the layout.
    target.re_user_datails_3 = Utils.findRequiredViewAsType(source, R.id.re_user_datails_3, "field 're_user_datails_3'", RelativeLayout.class);
    target.re_user_datails_4 = Utils.findRequiredViewAsType(source, R.id.re_user_datails_4, "field 're_user_datails_4'", RelativeLayout.class);
    target.te_user_details_mobile = Utils.findRequiredViewAsType(source, R.id.te_user_details_mobile, "field 'te_user_details_mobile'", TextView.class);
    target.re_user_datails_6 = Utils.findRequiredViewAsType(source, R.id.re_user_datails_6, "field 're_user_datails_6'", RelativeLayout.class);
    target.re_user_datails_7 = Utils.findRequiredViewAsType(source, R.id.re_user_datails_7, "field 're_user_datails_7'", RelativeLayout.class);
    target.re_user_datails_8 = Utils.findRequiredViewAsType(source, R.id.re_user_datails_8, "field 're_user_datails_8'", RelativeLayout.class);
    target.re_user_datails_9 = Utils.findRequiredViewAsType(source, R.id.re_user_datails_9, "field 're_user_datails_9'", RelativeLayout.class);
    target.te_sex = Utils.findRequiredViewAsType(source, R.id.te_sex, "field 'te_sex'", TextView.class);
    target.re_user_datails_10 = Utils.findRequiredViewAsType(source, R.id.re_user_datails_10, "field 're_user_datails_10'", RelativeLayout.class);
    target.te_address = Utils.findRequiredViewAsType(source, R.id.te_address, "field 'te_address'", TextView.class);
    target.btn_out = Utils.findRequiredViewAsType(source, R.id.btn_out, "field 'btn_out'", Button.class);
    target.re_user_datails_1 = Utils.findRequiredViewAsType(source, R.id.re_user_datails_1, "field 're_user_datails_1'", RelativeLayout.class);
    target.te_share_name = Utils.findRequiredViewAsType(source, R.id.te_share_name, "field 'te_share_name'", TextView.class);
    target.te_emails = Utils.findRequiredViewAsType(source, R.id.te_emails, "field 'te_emails'", TextView.class);
    target.te_node_phone = Utils.findRequiredViewAsType(source, R.id.te_node_phone, "field 'te_node_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing this.target right after the null check makes a repeated unbind throw instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound; keep both lists in step when the
    // layout changes.
    target.imag_button_close = null;
    target.te_sendmessage_title = null;
    target.image_circle = null;
    target.te_user_name = null;
    target.te_user_details_nick_name = null;
    target.re_user_datails_3 = null;
    target.re_user_datails_4 = null;
    target.te_user_details_mobile = null;
    target.re_user_datails_6 = null;
    target.re_user_datails_7 = null;
    target.re_user_datails_8 = null;
    target.re_user_datails_9 = null;
    target.te_sex = null;
    target.re_user_datails_10 = null;
    target.te_address = null;
    target.btn_out = null;
    target.re_user_datails_1 = null;
    target.te_share_name = null;
    target.te_emails = null;
    target.te_node_phone = null;
  }
}
