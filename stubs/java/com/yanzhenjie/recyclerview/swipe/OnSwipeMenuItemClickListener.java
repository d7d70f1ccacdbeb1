// Replacement in stubs/ of the swipe-menu RecyclerView (recyclerview-swipe, 1.0 API), which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.yanzhenjie.recyclerview.swipe;

/** A click on a swipe menu button; direction is SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION. */
public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
