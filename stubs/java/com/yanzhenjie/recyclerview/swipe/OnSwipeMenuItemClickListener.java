package com.yanzhenjie.recyclerview.swipe;

/** A click on a swipe menu button; direction is SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION. */
public interface OnSwipeMenuItemClickListener {
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
