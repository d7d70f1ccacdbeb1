package com.jalsavel.android.view.griview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal list that keeps one item in its centre: it pads both ends by half of the free
 * width so the first and last items can reach the centre, starts centred on the init position,
 * snaps the nearest item to the centre after each scroll and tells the adapter which item is
 * selected.
 */
public class AutoLocateHorizontalView extends RecyclerView {

    /**
     * Implemented by the adapters of this view: getItemView gives an item view whose width sets
     * the end padding; onViewSelected is told of each selection change.
     */
    public interface IAutoLocateHorizontalView {
        View getItemView();

        void onViewSelected(boolean isSelected, int pos, RecyclerView.ViewHolder holder, int itemWidth);
    }

    private IAutoLocateHorizontalView locateAdapter;
    private int selectedPos;
    private boolean located;

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(this);
    }

    public void setInitPos(int initPos) {
        selectedPos = initPos;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        locateAdapter = (IAutoLocateHorizontalView) adapter;
        located = false;
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final View item = locateAdapter == null ? null : locateAdapter.getItemView();
        if (!located && item != null && item.getWidth() > 0) {
            located = true;
            post(new Runnable() {
                @Override
                public void run() {
                    int padding = (getWidth() - item.getWidth()) / 2;
                    setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
                    ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(selectedPos, 0);
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || getChildCount() == 0) {
            return;
        }
        View centre = getChildAt(0);
        for (int i = 1; i < getChildCount(); i++) {
            if (distanceToCentre(getChildAt(i)) < distanceToCentre(centre)) {
                centre = getChildAt(i);
            }
        }
        int pos = getChildAdapterPosition(centre);
        if (pos != NO_POSITION && pos != selectedPos) {
            locateAdapter.onViewSelected(false, selectedPos, findViewHolderForAdapterPosition(selectedPos), centre.getWidth());
            locateAdapter.onViewSelected(true, pos, getChildViewHolder(centre), centre.getWidth());
            selectedPos = pos;
        }
    }

    private int distanceToCentre(View child) {
        return Math.abs((child.getLeft() + child.getRight()) / 2 - getWidth() / 2);
    }
}
