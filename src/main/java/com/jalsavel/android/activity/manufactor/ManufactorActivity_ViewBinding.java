/*
 * Binds ManufactorActivity's view fields to the views in its layout through ButterKnife, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, and the two-argument one searches any given root. Each constructor looks up sixteen views
 * by id and checks each against the field's declared type. unbind must come after construction and
 * may run only once, because it nulls the target first and throws on a second call.
 */
package com.jalsavel.android.activity.manufactor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.jalsavel.android.R;

public class ManufactorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; it becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private ManufactorActivity target;

  @UiThread
  public ManufactorActivity_ViewBinding(ManufactorActivity target) {
    // Using the decor view as the search root lets any view in the window's hierarchy be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManufactorActivity_ViewBinding(ManufactorActivity target, View source) {
    this.target = target;

    // Each lookup requires a view to exist under the id and to be of the given class; otherwise
    // ButterKnife throws, and the quoted field description appears in the message.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.te_user_name_hh = Utils.findRequiredViewAsType(source, R.id.te_user_name_hh, "field 'te_user_name_hh'", TextView.class);
    target.btn_user_money = Utils.findRequiredViewAsType(source, R.id.btn_user_money, "field 'btn_user_money'", Button.class);
    target.te_user_yi_bei_nium = Utils.findRequiredViewAsType(source, R.id.te_user_yi_bei_nium, "field 'te_user_yi_bei_nium'", TextView.class);
    target.te_user_yi_bei_nium_right = Utils.findRequiredViewAsType(source, R.id.te_user_yi_bei_nium_right, "field 'te_user_yi_bei_nium_right'", TextView.class);
    // The view must be the MarqueeView class from the marqueen library, not just any TextView, or
    // the type check fails.
    target.marqueeView5 = Utils.findRequiredViewAsType(source, R.id.marqueeView5, "field 'marqueeView5'", MarqueeView.class);
    target.re_linner_tow = Utils.findRequiredViewAsType(source, R.id.re_linner_tow, "field 're_linner_tow'", RelativeLayout.class);
    target.re_shop_pay = Utils.findRequiredViewAsType(source, R.id.re_shop_pay, "field 're_shop_pay'", RelativeLayout.class);
    target.re_shop_yuny_pay = Utils.findRequiredViewAsType(source, R.id.re_shop_yuny_pay, "field 're_shop_yuny_pay'", RelativeLayout.class);
    target.te_store_yunying_states = Utils.findRequiredViewAsType(source, R.id.te_store_yunying_states, "field 'te_store_yunying_states'", TextView.class);
    target.re_shop_service = Utils.findRequiredViewAsType(source, R.id.re_shop_service, "field 're_shop_service'", RelativeLayout.class);
    target.te_store_service_states = Utils.findRequiredViewAsType(source, R.id.te_store_service_states, "field 'te_store_service_states'", TextView.class);
    target.re_shop_oper = Utils.findRequiredViewAsType(source, R.id.re_shop_oper, "field 're_shop_oper'", RelativeLayout.class);
    // Here the field name differs from the id: agentRay is filled from agent_ray and agentTypeTxt
    // from agent_type_txt.
    target.agentRay = Utils.findRequiredViewAsType(source, R.id.agent_ray, "field 'agentRay'", RelativeLayout.class);
    target.agentTypeTxt = Utils.findRequiredViewAsType(source, R.id.agent_type_txt, "field 'agentTypeTxt'", TextView.class);
    target.te_store_states = Utils.findRequiredViewAsType(source, R.id.te_store_states, "field 'te_store_states'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManufactorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind finds null and throws instead of
    // repeating the work.
    this.target = null;

    // Nulling every field drops the activity's references to its views, so they are no longer held
    // after unbinding.
    target.te_sendmessage_title = null;
    target.te_user_name_hh = null;
    target.btn_user_money = null;
    target.te_user_yi_bei_nium = null;
    target.te_user_yi_bei_nium_right = null;
    target.marqueeView5 = null;
    target.re_linner_tow = null;
    target.re_shop_pay = null;
    target.re_shop_yuny_pay = null;
    target.te_store_yunying_states = null;
    target.re_shop_service = null;
    target.te_store_service_states = null;
    target.re_shop_oper = null;
    target.agentRay = null;
    target.agentTypeTxt = null;
    target.te_store_states = null;
  }
}
