/*
 * Fills seventeen view fields of a CollectionShopStoreActivity by id and type from a root view,
 * including a SwipeMenuRecyclerView. unbind nulls them all and can only run once. The same id,
 * field and type lists must stay in step with the activity's fields, and the same seventeen fields
 * must be cleared in unbind.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;

public class CollectionShopStoreActivity_ViewBinding implements Unbinder {
  private CollectionShopStoreActivity target;

  @UiThread
  public CollectionShopStoreActivity_ViewBinding(CollectionShopStoreActivity target) {
    // The one-argument form searches the activity window's decor view, so the layout has to be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionShopStoreActivity_ViewBinding(CollectionShopStoreActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or has another view class, so a layout missing any
    // one of these views fails at bind time rather than later.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.btn_view_top_send = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'btn_view_top_send'", Button.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.image_shop_store_pic = Utils.findRequiredViewAsType(source, R.id.image_shop_store_pic, "field 'image_shop_store_pic'", ImageView.class);
    target.image_small_store_pic = Utils.findRequiredViewAsType(source, R.id.image_small_store_pic, "field 'image_small_store_pic'", ImageView.class);
    target.te_store_name = Utils.findRequiredViewAsType(source, R.id.te_store_name, "field 'te_store_name'", TextView.class);
    target.te_pay_num = Utils.findRequiredViewAsType(source, R.id.te_pay_num, "field 'te_pay_num'", TextView.class);
    target.te_pay_time = Utils.findRequiredViewAsType(source, R.id.te_pay_time, "field 'te_pay_time'", TextView.class);
    target.image_states = Utils.findRequiredViewAsType(source, R.id.image_states, "field 'image_states'", ImageView.class);
    target.te_user_address = Utils.findRequiredViewAsType(source, R.id.te_user_address, "field 'te_user_address'", TextView.class);
    target.te_user_phone = Utils.findRequiredViewAsType(source, R.id.te_user_phone, "field 'te_user_phone'", TextView.class);
    target.re_shop_store_phone = Utils.findRequiredViewAsType(source, R.id.re_shop_store_phone, "field 're_shop_store_phone'", RelativeLayout.class);
    target.re_user_idcard = Utils.findRequiredViewAsType(source, R.id.re_user_idcard, "field 're_user_idcard'", RelativeLayout.class);
    target.re_shop_address_network = Utils.findRequiredViewAsType(source, R.id.re_shop_address_network, "field 're_shop_address_network'", RelativeLayout.class);
    // btn_pay_user is typed as a Button and the three re_ fields as RelativeLayout; changing a
    // view's class in the layout needs the matching change here and in the field type.
    target.btn_pay_user = Utils.findRequiredViewAsType(source, R.id.btn_pay_user, "field 'btn_pay_user'", Button.class);
    target.str_gognli = Utils.findRequiredViewAsType(source, R.id.str_gognli, "field 'str_gognli'", TextView.class);
    // The list view is cast to the swipe library's SwipeMenuRecyclerView, not to a plain
    // RecyclerView.
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionShopStoreActivity target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind throws
    // IllegalStateException instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once unbind has run.
    target.te_sendmessage_title = null;
    target.btn_view_top_send = null;
    target.imag_button_close = null;
    target.image_shop_store_pic = null;
    target.image_small_store_pic = null;
    target.te_store_name = null;
    target.te_pay_num = null;
    target.te_pay_time = null;
    target.image_states = null;
    target.te_user_address = null;
    target.te_user_phone = null;
    target.re_shop_store_phone = null;
    target.re_user_idcard = null;
    target.re_shop_address_network = null;
    target.btn_pay_user = null;
    target.str_gognli = null;
    target.swipeRecyclerView = null;
  }
}
