/*
 * The listener given to the constructor is only reached through the positive button that setBtnStr
 * adds. Without that call the dialog shows its message and no button.
 */
package com.jalsavel.android.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Message dialog with one button, which closes it and calls onConfirm. Set the texts before
 * show().
 */
public class DialogOneButton extends AlertDialog {

    public interface onChooseListener {
        void onConfirm();
    }

    private onChooseListener listener;

    public DialogOneButton(Context context, onChooseListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setChooseMStr(String message) {
        setMessage(message);
    }

    public void setBtnStr(String text) {
        setButton(BUTTON_POSITIVE, text, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is called without a null check, so the constructor needs a non-null
                // one.
                listener.onConfirm();
            }
        });
    }
}
