// Replacement in stubs/ of the swipe-menu RecyclerView (recyclerview-swipe, 1.0 API), which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * An item row: left menu, content, right menu side by side. The menus stay hidden until a
 * horizontal swipe opens one (finger to the left opens the right menu); a swipe the other way
 * closes it again.
 */
class SwipeMenuLayout extends LinearLayout implements Closeable {
    private final SwipeMenuRecyclerView recyclerView;
    private final LinearLayout leftMenu;
    private final LinearLayout rightMenu;
    private final int touchSlop;
    private SwipeMenuCreator boundCreator;
    private float downX;
    private float downY;
    private boolean swiping;

    SwipeMenuLayout(ViewGroup parent, View content) {
        super(parent.getContext());
        recyclerView = parent instanceof SwipeMenuRecyclerView ? (SwipeMenuRecyclerView) parent : null;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        setLayoutParams(lp instanceof MarginLayoutParams ? new RecyclerView.LayoutParams((MarginLayoutParams) lp)
                : new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        leftMenu = new LinearLayout(getContext());
        rightMenu = new LinearLayout(getContext());
        addView(leftMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(0, lp != null ? lp.height : LayoutParams.WRAP_CONTENT, 1f));
        addView(rightMenu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        smoothCloseMenu();
    }

    /** Builds the menus from the recycler view's current creator, once per creator. */
    void bindMenus(int viewType) {
        smoothCloseMenu();
        SwipeMenuCreator creator = recyclerView == null ? null : recyclerView.getSwipeMenuCreator();
        if (creator == boundCreator) return;
        boundCreator = creator;
        leftMenu.removeAllViews();
        rightMenu.removeAllViews();
        if (creator == null) return;
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        creator.onCreateMenu(left, right, viewType);
        fill(leftMenu, left.getMenuItems(), SwipeMenuRecyclerView.LEFT_DIRECTION);
        fill(rightMenu, right.getMenuItems(), SwipeMenuRecyclerView.RIGHT_DIRECTION);
    }

    private void fill(LinearLayout menu, List<SwipeMenuItem> items, final int direction) {
        for (int i = 0; i < items.size(); i++) {
            final int menuPosition = i;
            View button = items.get(i).createView();
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnSwipeMenuItemClickListener listener = recyclerView.getSwipeMenuItemClickListener();
                    if (listener != null)
                        listener.onItemClick(SwipeMenuLayout.this, recyclerView.getChildAdapterPosition(SwipeMenuLayout.this), menuPosition, direction);
                }
            });
            menu.addView(button);
        }
    }

    @Override
    public void smoothCloseMenu() {
        leftMenu.setVisibility(GONE);
        rightMenu.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasSwiping = swiping;
        if (!track(ev)) return super.onTouchEvent(ev);
        if (!wasSwiping) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return true;
    }

    /** Follows a gesture; returns true once it is a horizontal swipe that opened or closed a menu. */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !swiping) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(ev.getY() - downY)) return false;
            LinearLayout open = leftMenu.getVisibility() == VISIBLE ? leftMenu : rightMenu.getVisibility() == VISIBLE ? rightMenu : null;
            LinearLayout revealed = dx < 0 ? rightMenu : leftMenu;
            if (open == null && revealed.getChildCount() > 0) revealed.setVisibility(VISIBLE);
            else if (open != null && open != revealed) smoothCloseMenu();
            else return false;
            swiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }
}
