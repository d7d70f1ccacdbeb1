/*
 * Gives each RecyclerView item fixed gaps through getItemOffsets alone and draws nothing, so the
 * gaps show the parent's background.
 */
package com.jalsavel.android.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距：每项上下留topBottom，右边留leftRight，第一项左边也留leftRight
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With leftRight 10 and topBottom 5, the first item gets (10, 5, 10, 5) and every other
        // item (0, 5, 10, 5). A position of -1 during removal counts as not first.
        outRect.set(parent.getChildAdapterPosition(view) == 0 ? leftRight : 0, topBottom, leftRight, topBottom);
    }
}
