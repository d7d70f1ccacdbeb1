/*
 * Handler that maps message codes to calls on one LoopView: 1000 redraws it, 2000 runs
 * LoopView.smoothScroll on it, and 3000 calls itemSelected. Since a message has one code, at most
 * one of these fires, and every message still reaches the base Handler.
 */
package com.jalsavel.android.pickerview;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler{
    final LoopView loopview;

    MessageHandler(LoopView loopview) {
        this.loopview = loopview;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1000) {
            loopview.invalidate();
        }
        if (msg.what == 2000) {
            LoopView.smoothScroll(loopview);
        } else if (msg.what == 3000) {
            loopview.itemSelected();
        }
        super.handleMessage(msg);
    }
}
