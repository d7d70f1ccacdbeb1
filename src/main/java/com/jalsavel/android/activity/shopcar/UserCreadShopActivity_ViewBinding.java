/*
 * Wires UserCreadShopActivity's view fields to the views in its layout, and clears them again. The
 * constructors look up each id under a root view and assign the cast result to the matching
 * activity field. unbind drops the activity reference and nulls each of those same fields. The
 * constructor and unbind must stay in step, or a field keeps its view after unbind.
 */
package com.jalsavel.android.activity.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsavel.android.R;
import com.jalsavel.android.view.icon.CircleImageView;

public class UserCreadShopActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private UserCreadShopActivity target;

  @UiThread
  public UserCreadShopActivity_ViewBinding(UserCreadShopActivity target) {
    // Without an explicit root, the activity's window decor view is searched, so the layout must
    // already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCreadShopActivity_ViewBinding(UserCreadShopActivity target, View source) {
    // Every lookup is required: a missing id makes findRequiredViewAsType throw with the quoted
    // field description. The activity fields are assigned directly, so they must remain accessible
    // from this package.
    this.target = target;

    // customerImg is bound to base_right_img, an id its name does not reflect, so that id must
    // stay in the layout even if the field is renamed.
    target.customerImg = Utils.findRequiredViewAsType(source, R.id.base_right_img, "field 'customerImg'", ImageView.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.btn_go_shop = Utils.findRequiredViewAsType(source, R.id.btn_go_shop, "field 'btn_go_shop'", Button.class);
    target.commodity = Utils.findRequiredViewAsType(source, R.id.commodity, "field 'commodity'", LinearLayout.class);
    // btn_tie is bound as a TextView, not a Button. Since Button extends TextView, either class in
    // the layout passes the cast.
    target.btn_tie = Utils.findRequiredViewAsType(source, R.id.btn_tie, "field 'btn_tie'", TextView.class);
    // orderRule binds order_rule, and intoDp later binds into_dp, while most other fields use
    // their id's exact spelling.
    target.orderRule = Utils.findRequiredViewAsType(source, R.id.order_rule, "field 'orderRule'", LinearLayout.class);
    target.re_no_shop = Utils.findRequiredViewAsType(source, R.id.re_no_shop, "field 're_no_shop'", RelativeLayout.class);
    target.re_has_shop = Utils.findRequiredViewAsType(source, R.id.re_has_shop, "field 're_has_shop'", RelativeLayout.class);
    // The layout must declare CircleImageView for imahe_has_shop; a plain ImageView there fails
    // the cast.
    target.imahe_has_shop = Utils.findRequiredViewAsType(source, R.id.imahe_has_shop, "field 'imahe_has_shop'", CircleImageView.class);
    target.te_has_shop_1 = Utils.findRequiredViewAsType(source, R.id.te_has_shop_1, "field 'te_has_shop_1'", TextView.class);
    target.te_has_shop_2 = Utils.findRequiredViewAsType(source, R.id.te_has_shop_2, "field 'te_has_shop_2'", TextView.class);
    target.te_has_shop_3 = Utils.findRequiredViewAsType(source, R.id.te_has_shop_3, "field 'te_has_shop_3'", TextView.class);
    // btn_type_shop is also bound only as a TextView, so the layout may use a TextView or a Button
    // for it.
    target.btn_type_shop = Utils.findRequiredViewAsType(source, R.id.btn_type_shop, "field 'btn_type_shop'", TextView.class);
    target.btn_xainshang = Utils.findRequiredViewAsType(source, R.id.btn_xainshang, "field 'btn_xainshang'", Button.class);
    target.btn_xianxia = Utils.findRequiredViewAsType(source, R.id.btn_xianxia, "field 'btn_xianxia'", Button.class);
    target.linner_hasda = Utils.findRequiredViewAsType(source, R.id.linner_hasda, "field 'linner_hasda'", LinearLayout.class);
    target.btn_creat_ewrweo = Utils.findRequiredViewAsType(source, R.id.btn_creat_ewrweo, "field 'btn_creat_ewrweo'", Button.class);
    target.release = Utils.findRequiredViewAsType(source, R.id.release, "field 'release'", LinearLayout.class);
    target.linner_shop_pic = Utils.findRequiredViewAsType(source, R.id.linner_shop_pic, "field 'linner_shop_pic'", LinearLayout.class);
    target.btn_cerfwfd = Utils.findRequiredViewAsType(source, R.id.btn_cerfwfd, "field 'btn_cerfwfd'", Button.class);
    target.offline = Utils.findRequiredViewAsType(source, R.id.offline, "field 'offline'", LinearLayout.class);
    target.re_xaingshang = Utils.findRequiredViewAsType(source, R.id.re_xaingshang, "field 're_xaingshang'", RelativeLayout.class);
    target.re_xianxia = Utils.findRequiredViewAsType(source, R.id.re_xianxia, "field 're_xianxia'", RelativeLayout.class);
    target.intoDp = Utils.findRequiredViewAsType(source, R.id.into_dp, "field 'intoDp'", LinearLayout.class);
    target.linner_xianxi = Utils.findRequiredViewAsType(source, R.id.linner_xianxi, "field 'linner_xianxi'", LinearLayout.class);
    target.lionner_share_net = Utils.findRequiredViewAsType(source, R.id.lionner_share_net, "field 'lionner_share_net'", LinearLayout.class);
    target.linner_share_xainxai = Utils.findRequiredViewAsType(source, R.id.linner_share_xainxai, "field 'linner_share_xainxai'", LinearLayout.class);
    target.linner_shop_details = Utils.findRequiredViewAsType(source, R.id.linner_shop_details, "field 'linner_shop_details'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCreadShopActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, so the binding stops holding the activity before
    // the fields are cleared.
    this.target = null;

    // Each field is nulled so the views can be collected while the activity object itself may
    // still be referenced.
    target.customerImg = null;
    target.te_sendmessage_title = null;
    target.btn_go_shop = null;
    target.commodity = null;
    target.btn_tie = null;
    target.orderRule = null;
    target.re_no_shop = null;
    target.re_has_shop = null;
    target.imahe_has_shop = null;
    target.te_has_shop_1 = null;
    target.te_has_shop_2 = null;
    target.te_has_shop_3 = null;
    target.btn_type_shop = null;
    target.btn_xainshang = null;
    target.btn_xianxia = null;
    target.linner_hasda = null;
    target.btn_creat_ewrweo = null;
    target.release = null;
    target.linner_shop_pic = null;
    target.btn_cerfwfd = null;
    target.offline = null;
    target.re_xaingshang = null;
    target.re_xianxia = null;
    target.intoDp = null;
    target.linner_xianxi = null;
    target.lionner_share_net = null;
    target.linner_share_xainxai = null;
    target.linner_shop_details = null;
  }
}
