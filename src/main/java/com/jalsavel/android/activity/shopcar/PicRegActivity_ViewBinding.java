/*
 * ButterKnife binder that assigns PicRegActivity's six view fields from its layout and sets them
 * back to null on unbind.
 */
package com.jalsavel.android.activity.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsavel.android.R;

public class PicRegActivity_ViewBinding implements Unbinder {
  private PicRegActivity target;

  @UiThread
  public PicRegActivity_ViewBinding(PicRegActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicRegActivity_ViewBinding(PicRegActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type, and the quoted field name goes into the
    // error if it is missing. The user_img view is stored in image_circle.
    target.image_er_home = Utils.findRequiredViewAsType(source, R.id.image_er_home, "field 'image_er_home'", ImageView.class);
    target.re_pic_reg = Utils.findRequiredViewAsType(source, R.id.re_pic_reg, "field 're_pic_reg'", RelativeLayout.class);
    target.image_circle = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'image_circle'", ImageView.class);
    target.te_er_title = Utils.findRequiredViewAsType(source, R.id.te_er_title, "field 'te_er_title'", TextView.class);
    target.user_name_txt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'user_name_txt'", TextView.class);
    target.user_describe_txt = Utils.findRequiredViewAsType(source, R.id.user_describe_txt, "field 'user_describe_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicRegActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_er_home = null;
    target.re_pic_reg = null;
    target.image_circle = null;
    target.te_er_title = null;
    target.user_name_txt = null;
    target.user_describe_txt = null;
  }
}
