/*
 * Binds the views of HomeActivity's layout to its fields and later clears them. Construction looks
 * up each of sixteen ids in a source view, checks the view's class and stores it in the matching
 * field on the activity. unbind drops the activity reference and nulls the same sixteen fields.
 * The two lists must be kept in step: a field bound in the constructor but not cleared in unbind
 * keeps its view reachable from the activity after unbinding.
 */
package com.jalsavel.android.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;
import com.jalsavel.android.view.banner.BannerView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must be present somewhere
   * in the activity's content view by the time this runs.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view is not of the given
    // class; the quoted text names the field in that error.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.grid_main = Utils.findRequiredViewAsType(source, R.id.grid_main, "field 'grid_main'", SwipeMenuRecyclerView.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", ImageView.class);
    target.ed_user_search = Utils.findRequiredViewAsType(source, R.id.ed_user_search, "field 'ed_user_search'", TextView.class);
    target.linner_zhixian = Utils.findRequiredViewAsType(source, R.id.linner_zhixian, "field 'linner_zhixian'", LinearLayout.class);
    target.image_type = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'image_type'", ImageView.class);
    target.linner_type = Utils.findRequiredViewAsType(source, R.id.linner_type, "field 'linner_type'", LinearLayout.class);
    target.image_message = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'image_message'", ImageView.class);
    target.linner_regidter_num = Utils.findRequiredViewAsType(source, R.id.linner_regidter_num, "field 'linner_regidter_num'", LinearLayout.class);
    target.app_title_barapp_title_bar = Utils.findRequiredViewAsType(source, R.id.app_title_barapp_title_bar, "field 'app_title_barapp_title_bar'", LinearLayout.class);
    // Here the field name and the id name differ: the view with id btn_saouisao fills the field
    // image_saosao.
    target.image_saosao = Utils.findRequiredViewAsType(source, R.id.btn_saouisao, "field 'image_saosao'", ImageView.class);
    target.swipeMenuRecyclerView_hon = Utils.findRequiredViewAsType(source, R.id.swipeMenuRecyclerView_hon, "field 'swipeMenuRecyclerView_hon'", SwipeMenuRecyclerView.class);
    target.swipeMenuRecyclerView_hon_bottom = Utils.findRequiredViewAsType(source, R.id.swipeMenuRecyclerView_hon_bottom, "field 'swipeMenuRecyclerView_hon_bottom'", SwipeMenuRecyclerView.class);
    target.linner_aixin = Utils.findRequiredViewAsType(source, R.id.linner_aixin, "field 'linner_aixin'", LinearLayout.class);
    target.linner_yibei_dui = Utils.findRequiredViewAsType(source, R.id.linner_yibei_dui, "field 'linner_yibei_dui'", LinearLayout.class);
    target.pull_refresh_scrollview = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scrollview, "field 'pull_refresh_scrollview'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.grid_main = null;
    target.btn_search = null;
    target.ed_user_search = null;
    target.linner_zhixian = null;
    target.image_type = null;
    target.linner_type = null;
    target.image_message = null;
    target.linner_regidter_num = null;
    target.app_title_barapp_title_bar = null;
    target.image_saosao = null;
    target.swipeMenuRecyclerView_hon = null;
    target.swipeMenuRecyclerView_hon_bottom = null;
    target.linner_aixin = null;
    target.linner_yibei_dui = null;
    target.pull_refresh_scrollview = null;
  }
}
