/*
 * ButterKnife view binder for OrderActivty: its constructor looks up each bound view under a root
 * view and stores it in the activity's fields, and unbind clears them again.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;

public class OrderActivty_ViewBinding implements Unbinder {
  private OrderActivty target;

  @UiThread
  public OrderActivty_ViewBinding(OrderActivty target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivty_ViewBinding(OrderActivty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    target.re_noaddredss = Utils.findRequiredViewAsType(source, R.id.re_noaddredss, "field 're_noaddredss'", RelativeLayout.class);
    target.re_has_data = Utils.findRequiredViewAsType(source, R.id.re_has_data, "field 're_has_data'", RelativeLayout.class);
    target.te_user_name = Utils.findRequiredViewAsType(source, R.id.te_user_name, "field 'te_user_name'", TextView.class);
    target.te_phone = Utils.findRequiredViewAsType(source, R.id.te_phone, "field 'te_phone'", TextView.class);
    target.te_address = Utils.findRequiredViewAsType(source, R.id.te_address, "field 'te_address'", TextView.class);
    target.order_srecy = Utils.findRequiredViewAsType(source, R.id.order_srecy, "field 'order_srecy'", SwipeMenuRecyclerView.class);
    target.te_bottom = Utils.findRequiredViewAsType(source, R.id.te_bottom, "field 'te_bottom'", TextView.class);
    target.goods_num = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goods_num'", TextView.class);
    target.btn_dada = Utils.findRequiredViewAsType(source, R.id.btn_dada, "field 'btn_dada'", Button.class);
    target.te_saidas_money = Utils.findRequiredViewAsType(source, R.id.te_saidas_money, "field 'te_saidas_money'", TextView.class);
    target.te_shop_1 = Utils.findRequiredViewAsType(source, R.id.te_shop_1, "field 'te_shop_1'", TextView.class);
    target.te_saidas_money_pays = Utils.findRequiredViewAsType(source, R.id.te_saidas_money_pays, "field 'te_saidas_money_pays'", TextView.class);
    target.ed_beizhu_content = Utils.findRequiredViewAsType(source, R.id.ed_beizhu_content, "field 'ed_beizhu_content'", EditText.class);
    target.re_bottom = Utils.findRequiredViewAsType(source, R.id.re_bottom, "field 're_bottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivty target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.re_noaddredss = null;
    target.re_has_data = null;
    target.te_user_name = null;
    target.te_phone = null;
    target.te_address = null;
    target.order_srecy = null;
    target.te_bottom = null;
    target.goods_num = null;
    target.btn_dada = null;
    target.te_saidas_money = null;
    target.te_shop_1 = null;
    target.te_saidas_money_pays = null;
    target.ed_beizhu_content = null;
    target.re_bottom = null;
  }
}
