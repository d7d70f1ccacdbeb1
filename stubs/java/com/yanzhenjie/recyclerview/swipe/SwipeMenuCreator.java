package com.yanzhenjie.recyclerview.swipe;

/** Fills the left and right swipe menus of an item of the given view type. */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
