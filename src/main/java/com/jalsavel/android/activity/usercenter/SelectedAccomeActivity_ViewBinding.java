/*
 * Binds SelectedAccomeActivity's title and close-button fields to their layout views, and nulls
 * them on unbind. When no source view is given, lookups run against the window's decor view.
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

public class SelectedAccomeActivity_ViewBinding implements Unbinder {
    private SelectedAccomeActivity target;

    @UiThread
    public SelectedAccomeActivity_ViewBinding(SelectedAccomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectedAccomeActivity_ViewBinding(SelectedAccomeActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails here, and the quoted field name appears in the
        // error.
        target.te_sendmessage_title = Utils.findRequiredViewAsType(source, R.id.te_sendmessage_title, "field 'te_sendmessage_title'", TextView.class);
        target.imag_button_close = Utils.findRequiredViewAsType(source, R.id.imag_button_close, "field 'imag_button_close'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedAccomeActivity target = this.target;
        // Unbinding twice throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.te_sendmessage_title = null;
        target.imag_button_close = null;
    }
}
