package com.yanzhenjie.recyclerview.swipe;

/** An item whose open swipe menu can be closed. */
public interface Closeable {
    void smoothCloseMenu();
}
