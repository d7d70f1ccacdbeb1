/*
 * Binds LineShopActivity's four view fields through ButterKnife and clears them on unbind.
 * Construction looks up the title, the two lists and the close button under the given root, or
 * under the window's decor view in the one-argument form. It fails if any view is missing or has
 * another type. unbind nulls the fields and throws if it is called a second time.
 */
package com.jalsavel.android.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;

public class LineShopActivity_ViewBinding implements Unbinder {
  private LineShopActivity target;

  @UiThread
  public LineShopActivity_ViewBinding(LineShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineShopActivity_ViewBinding(LineShopActivity target, View source) {
    this.target = target;

    // Each field is set independently, so the order of these lookups has no effect.
    target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
    target.recycler_view_other = Utils.findRequiredViewAsType(source, R.id.recycler_view_other, "field 'recycler_view_other'", SwipeMenuRecyclerView.class);
    target.recycler_view_right = Utils.findRequiredViewAsType(source, R.id.recycler_view_right, "field 'recycler_view_right'", SwipeMenuRecyclerView.class);
    target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineShopActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.te_sendmessage_title = null;
    target.recycler_view_other = null;
    target.recycler_view_right = null;
    target.imag_button_close = null;
  }
}
