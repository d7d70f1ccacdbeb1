// Replacement in stubs/ of the swipe-menu RecyclerView (recyclerview-swipe, 1.0 API), which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.yanzhenjie.recyclerview.swipe;

/** An item whose open swipe menu can be closed. */
public interface Closeable {
    void smoothCloseMenu();
}
