/*
 * Binds the message screen's title text, close button, swipe-refresh layout and swipe-menu
 * recycler list into fields of the activity, and clears those fields again on unbind. The
 * one-argument constructor searches from the activity window's decor view, and unbind works only
 * once per binding.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;

public class MessageHomeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as already cleared.
     */
    private MessageHomeActivity target;

    @UiThread
    public MessageHomeActivity_ViewBinding(MessageHomeActivity target) {
        // The decor view is the root of the whole window, so every id below is searched across the
        // full content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageHomeActivity_ViewBinding(MessageHomeActivity target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field in its message, if the id is missing or the
        // view is not of the given class.
        target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
        target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.swipeMenuRecyclerView, "field 'recyclerview'", SwipeMenuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageHomeActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the view references stops the activity's fields from holding the view tree
        // after unbinding.
        target.te_sendmessage_title = null;
        target.imag_button_close = null;
        target.mSwipeRefreshLayout = null;
        target.recyclerview = null;
    }
}
