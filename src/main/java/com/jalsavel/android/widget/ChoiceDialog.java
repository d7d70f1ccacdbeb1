package com.jalsavel.android.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Message dialog with a left and a right button; each closes the dialog and calls its side of
 * the OnChoiceListener. Set the texts before show().
 */
public class ChoiceDialog extends AlertDialog {

    public interface OnChoiceListener {
        void onLeft();

        void onRight();
    }

    private OnChoiceListener onChoiceListener;

    public ChoiceDialog(Context context, OnChoiceListener onChoiceListener) {
        super(context);
        this.onChoiceListener = onChoiceListener;
    }

    public void setLeft(String text) {
        setButton(BUTTON_NEGATIVE, text, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onChoiceListener.onLeft();
            }
        });
    }

    public void setRight(String text) {
        setButton(BUTTON_POSITIVE, text, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onChoiceListener.onRight();
            }
        });
    }
}
