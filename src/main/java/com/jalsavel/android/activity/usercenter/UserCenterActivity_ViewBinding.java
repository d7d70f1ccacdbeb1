/*
 * Assigns sixteen view fields of UserCenterActivity from its layout by resource id and releases
 * them in unbind(), following ButterKnife's Unbinder contract. All lookups happen once in the
 * constructor, so the content view must be in place before binding. unbind() nulls the same
 * sixteen fields and may run only once.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;
import com.jalsavel.android.view.icon.CircleImageView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); the null check there relies on this.
   */
  private UserCenterActivity target;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // The window's decor view serves as the search root, covering the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;

    // Three fields are bound as SwipeMenuRecyclerView; a layout element of another class fails the
    // type check and throws at bind time, naming the field from the quoted text.
    target.swipe_user_center = Utils.findRequiredViewAsType(source, R.id.swipe_user_center, "field 'swipe_user_center'", SwipeMenuRecyclerView.class);
    target.grid_main_2 = Utils.findRequiredViewAsType(source, R.id.grid_main_2, "field 'grid_main_2'", SwipeMenuRecyclerView.class);
    target.grid_main = Utils.findRequiredViewAsType(source, R.id.grid_main, "field 'grid_main'", SwipeMenuRecyclerView.class);
    target.te_centern_mobile = Utils.findRequiredViewAsType(source, R.id.te_centern_mobile, "field 'te_centern_mobile'", TextView.class);
    target.te_usercenter_type = Utils.findRequiredViewAsType(source, R.id.te_usercenter_type, "field 'te_usercenter_type'", TextView.class);
    target.te_usercenter_pay_number = Utils.findRequiredViewAsType(source, R.id.te_usercenter_pay_number, "field 'te_usercenter_pay_number'", TextView.class);
    // The class argument sets the cast: these two are bound as ImageView, so the layout must
    // declare them as ImageView or a subclass.
    target.btn_yu_e = Utils.findRequiredViewAsType(source, R.id.btn_yu_e, "field 'btn_yu_e'", ImageView.class);
    target.btn_aixing = Utils.findRequiredViewAsType(source, R.id.btn_aixing, "field 'btn_aixing'", ImageView.class);
    target.redPackageLay = Utils.findRequiredViewAsType(source, R.id.red_package_lay, "field 'redPackageLay'", LinearLayout.class);
    target.yiBeiLay = Utils.findRequiredViewAsType(source, R.id.yibei_lay, "field 'yiBeiLay'", LinearLayout.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.image_circle = Utils.findRequiredViewAsType(source, R.id.image_circle, "field 'image_circle'", CircleImageView.class);
    target.re_title_1 = Utils.findRequiredViewAsType(source, R.id.re_title_1, "field 're_title_1'", RelativeLayout.class);
    target.userTypeTxt = Utils.findRequiredViewAsType(source, R.id.user_type_txt, "field 'userTypeTxt'", TextView.class);
    target.weixinImg = Utils.findRequiredViewAsType(source, R.id.weixin_img, "field 'weixinImg'", ImageView.class);
    // The refresh container here is a SwipeToLoadLayout, unlike the SwipeRefreshLayout bound for
    // UserAgentActivity; code using it must follow that library's API.
    target.pull_refresh_scrollview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // Throws on a second call, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the activity keeps no view references
    // after unbinding; add or remove fields in both places together.
    target.swipe_user_center = null;
    target.grid_main_2 = null;
    target.grid_main = null;
    target.te_centern_mobile = null;
    target.te_usercenter_type = null;
    target.te_usercenter_pay_number = null;
    target.btn_yu_e = null;
    target.btn_aixing = null;
    target.redPackageLay = null;
    target.yiBeiLay = null;
    target.te_sendmessage_title = null;
    target.image_circle = null;
    target.re_title_1 = null;
    target.userTypeTxt = null;
    target.weixinImg = null;
    target.pull_refresh_scrollview = null;
  }
}
