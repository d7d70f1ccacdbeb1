/*
 * Fills six view fields of a CreateCodeActivity by id and type, three of them ImageViews, and
 * nulls them on unbind. The one-argument constructor searches the window's decor view.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsavel.android.R;

public class CreateCodeActivity_ViewBinding implements Unbinder {
  private CreateCodeActivity target;

  @UiThread
  public CreateCodeActivity_ViewBinding(CreateCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCodeActivity_ViewBinding(CreateCodeActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw at bind time.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.iv_bar_code = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'iv_bar_code'", ImageView.class);
    target.btn_view_top_send = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'btn_view_top_send'", Button.class);
    target.image_user_title = Utils.findRequiredViewAsType(source, R.id.image_user_title, "field 'image_user_title'", ImageView.class);
    target.te_user_title = Utils.findRequiredViewAsType(source, R.id.te_user_title, "field 'te_user_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCodeActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields bound above are cleared, so the field list here must stay in step with the
    // constructor.
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.iv_bar_code = null;
    target.btn_view_top_send = null;
    target.image_user_title = null;
    target.te_user_title = null;
  }
}
