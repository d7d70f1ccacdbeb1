/*
 * Binds the views of a PersioanlActivity to its fields by resource id, and clears them again in
 * unbind. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one takes any root view that must contain every listed id. unbind nulls each field
 * the constructor set, so the activity stops holding the views, and it may run only once per
 * binding.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsavel.android.R;

public class PersioanlActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; null marks a binding that was already cleared.
   */
  private PersioanlActivity target;

  @UiThread
  public PersioanlActivity_ViewBinding(PersioanlActivity target) {
    // The decor view holds the layout only after setContentView, so this constructor must run
    // after the activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersioanlActivity_ViewBinding(PersioanlActivity target, View source) {
    // The target is stored before the lookups, so unbind can find it even if a later lookup throws
    // partway through.
    this.target = target;

    // Each lookup throws at once if the id is missing from source or the view is not of the given
    // class. The quoted field text is used only in that error message.
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.re_persioanl = Utils.findRequiredViewAsType(source, R.id.re_persioanl, "field 're_persioanl'", RelativeLayout.class);
    target.re_persional_2 = Utils.findRequiredViewAsType(source, R.id.re_persional_2, "field 're_persional_2'", RelativeLayout.class);
    target.te_persional_2 = Utils.findRequiredViewAsType(source, R.id.te_persional_2, "field 'te_persional_2'", TextView.class);
    target.re_persional_3 = Utils.findRequiredViewAsType(source, R.id.re_persional_3, "field 're_persional_3'", RelativeLayout.class);
    target.btn_persiuoan = Utils.findRequiredViewAsType(source, R.id.btn_persiuoan, "field 'btn_persiuoan'", Button.class);
    target.te_adress_data = Utils.findRequiredViewAsType(source, R.id.te_adress_data, "field 'te_adress_data'", TextView.class);
    target.ed_user_shop_name = Utils.findRequiredViewAsType(source, R.id.ed_user_shop_name, "field 'ed_user_shop_name'", EditText.class);
    target.ed_address_details = Utils.findRequiredViewAsType(source, R.id.ed_address_details, "field 'ed_address_details'", EditText.class);
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    // The six ImageView ids here carry only numeric or letter suffixes, so each must match its
    // layout id exactly, or construction fails.
    target.image_id_card = Utils.findRequiredViewAsType(source, R.id.image_id_card, "field 'image_id_card'", ImageView.class);
    target.image_id_f_card = Utils.findRequiredViewAsType(source, R.id.image_id_f_card, "field 'image_id_f_card'", ImageView.class);
    target.image_id_card_1 = Utils.findRequiredViewAsType(source, R.id.image_id_card_1, "field 'image_id_card_1'", ImageView.class);
    target.image_id_f_card_1 = Utils.findRequiredViewAsType(source, R.id.image_id_f_card_1, "field 'image_id_f_card_1'", ImageView.class);
    target.image_id_card_3 = Utils.findRequiredViewAsType(source, R.id.image_id_card_3, "field 'image_id_card_3'", ImageView.class);
    target.image_id_card_8 = Utils.findRequiredViewAsType(source, R.id.image_id_card_8, "field 'image_id_card_8'", ImageView.class);
    target.re_shop_brand = Utils.findRequiredViewAsType(source, R.id.re_shop_brand, "field 're_shop_brand'", RelativeLayout.class);
    target.ed_brand_name = Utils.findRequiredViewAsType(source, R.id.ed_brand_name, "field 'ed_brand_name'", EditText.class);
    target.re_brand_shopname_2 = Utils.findRequiredViewAsType(source, R.id.re_brand_shopname_2, "field 're_brand_shopname_2'", RelativeLayout.class);
    target.te_brand_tyuye_seolected = Utils.findRequiredViewAsType(source, R.id.te_brand_tyuye_seolected, "field 'te_brand_tyuye_seolected'", TextView.class);
    target.re_brand_shopname_3 = Utils.findRequiredViewAsType(source, R.id.re_brand_shopname_3, "field 're_brand_shopname_3'", RelativeLayout.class);
    target.ed_dsadjsa_nuber = Utils.findRequiredViewAsType(source, R.id.ed_dsadjsa_nuber, "field 'ed_dsadjsa_nuber'", EditText.class);
    target.ed_address_details_brand = Utils.findRequiredViewAsType(source, R.id.ed_address_details_brand, "field 'ed_address_details_brand'", EditText.class);
    target.te_brand_adress_data = Utils.findRequiredViewAsType(source, R.id.te_brand_adress_data, "field 'te_brand_adress_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind call hits the null check and throws instead of running twice.
    PersioanlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's assignments one for one; a field added or removed in one
    // place must change in the other, or a view reference is left behind.
    target.imag_button_close = null;
    target.re_persioanl = null;
    target.re_persional_2 = null;
    target.te_persional_2 = null;
    target.re_persional_3 = null;
    target.btn_persiuoan = null;
    target.te_adress_data = null;
    target.ed_user_shop_name = null;
    target.ed_address_details = null;
    target.te_sendmessage_title = null;
    target.image_id_card = null;
    target.image_id_f_card = null;
    target.image_id_card_1 = null;
    target.image_id_f_card_1 = null;
    target.image_id_card_3 = null;
    target.image_id_card_8 = null;
    target.re_shop_brand = null;
    target.ed_brand_name = null;
    target.re_brand_shopname_2 = null;
    target.te_brand_tyuye_seolected = null;
    target.re_brand_shopname_3 = null;
    target.ed_dsadjsa_nuber = null;
    target.ed_address_details_brand = null;
    target.te_brand_adress_data = null;
  }
}
