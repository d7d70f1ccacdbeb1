/*
 * Binds RedPackDetailActivity's four view fields to their layout views by id and clears them again
 * on unbind. The one-argument constructor searches the window's decor view.
 */
package com.jalsavel.android.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalsavel.android.R;

public class RedPackDetailActivity_ViewBinding implements Unbinder {
    private RedPackDetailActivity target;

    @UiThread
    public RedPackDetailActivity_ViewBinding(RedPackDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPackDetailActivity_ViewBinding(RedPackDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and
        // the quoted field name appears in that error.
        target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
        target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
        target.yibeiConetent = Utils.findRequiredViewAsType(source, R.id.yibei_conetent, "field 'yibeiConetent'", TextView.class);
        target.yiBeiTime = Utils.findRequiredViewAsType(source, R.id.yibei_time, "field 'yiBeiTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPackDetailActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.te_sendmessage_title = null;
        target.imag_button_close = null;
        target.yibeiConetent = null;
        target.yiBeiTime = null;
    }
}
