/*
 * ButterKnife binder that fills ShopCarActivity's nine view fields and nulls them on unbind. The
 * fields are three text views, three buttons, the swipe-menu recycler view, the bottom relative
 * layout and the select-all check box.
 */
package com.jalsavel.android.activity.shopcar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Searches from the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target, View source) {
    this.target = target;

    // Every id must exist with the given type or binding fails, and the error names the quoted
    // field.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    // The recycler view is looked up under recy_view, not under the field's own name.
    target.mSwipeMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'mSwipeMenuRecyclerView'", SwipeMenuRecyclerView.class);
    target.te_zong_number = Utils.findRequiredViewAsType(source, R.id.te_zong_number, "field 'te_zong_number'", TextView.class);
    target.te_user_zongji = Utils.findRequiredViewAsType(source, R.id.te_user_zongji, "field 'te_user_zongji'", TextView.class);
    target.btn_view_top_send = Utils.findRequiredViewAsType(source, R.id.btn_view_top_send, "field 'btn_view_top_send'", Button.class);
    target.re_content_bottom = Utils.findRequiredViewAsType(source, R.id.re_content_bottom, "field 're_content_bottom'", RelativeLayout.class);
    target.item_checkbox_all = Utils.findRequiredViewAsType(source, R.id.item_checkbox_all, "field 'item_checkbox_all'", CheckBox.class);
    target.btn_submit_j = Utils.findRequiredViewAsType(source, R.id.btn_submit_j, "field 'btn_submit_j'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // Calling unbind a second time throws, because target is already null. After unbind the
    // activity must not use these fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what lets the check above catch repeat calls.
    this.target = null;

    target.te_sendmessage_title = null;
    target.imag_button_close = null;
    target.mSwipeMenuRecyclerView = null;
    target.te_zong_number = null;
    target.te_user_zongji = null;
    target.btn_view_top_send = null;
    target.re_content_bottom = null;
    target.item_checkbox_all = null;
    target.btn_submit_j = null;
  }
}
