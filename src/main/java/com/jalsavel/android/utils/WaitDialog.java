package com.jalsavel.android.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.jalsavel.android.R;

public class WaitDialog extends ProgressDialog {
    /**
     * Spinner with the network wait text that outside taps do not dismiss.
     */
    public WaitDialog(Context context) {
        super(context);

        // A window feature must be requested before the dialog is shown.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        this.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.setMessage(context.getText(R.string.str_wait_network));
    }
}
