// Replacement in stubs/ of SwipeToLoadLayout, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
