/*
 * The wheel's position is one pixel offset, scrollY, that grows without bound in either direction.
 * Drawing, snapping and selection all derive from it by dividing by itemHeight and wrapping the
 * row number with indexOf. Touch moves scrollY directly. Release hands off to smoothScroll, which
 * re-sends message 2000 after each step until it lands and then sets selectedItem. setItems puts
 * both position and selection back on the first item.
 */
package com.jalsavel.android.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker showing five entries of an endless loop of items, the middle one selected.
 * Dragging turns the wheel; on release it glides to the nearest entry (message 2000, one step
 * every 10 ms, each step redrawn through message 1000) and then reports the selected index to
 * the LoopListener (message 3000).
 */
public class LoopView extends View {

    /**
     * This is the number of rows the measured height fits. onDraw paints one extra row above and
     * one below, seven in all, so partly scrolled rows at the edges are not left blank.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Starts empty so onDraw can return early. setItems stores the caller's list object itself.
     */
    private List<String> items = new ArrayList<>();
    private LoopListener loopListener;
    private MessageHandler handler = new MessageHandler(this);
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row pitch in pixels, 2.5 times the text size. For example, 16sp at scaledDensity 2 gives
     * 32px text and 80px rows.
     */
    private float itemHeight;
    /**
     * Pixels scrolled past item 0. Positive values bring later items to the centre; negative
     * values wrap to the end of the list.
     */
    private float scrollY;
    /**
     * Finger Y at the previous touch event, so each move can be turned into a delta.
     */
    private float lastY;
    /**
     * Index in items picked by the last finished snap. Only setItems and smoothScroll write it.
     */
    private int selectedItem;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = paint.getTextSize() * 2.5f;
    }

    /**
     * The list must not be null, because onDraw calls isEmpty on it. The listener is not told
     * about the reset to index 0.
     */
    public void setItems(List<String> items) {
        this.items = items;
        scrollY = 0;
        selectedItem = 0;
        invalidate();
    }

    public void setListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for five rows, for example 400px with 80px rows, but resolveSize lets an
        // exact or smaller parent spec win. Width takes what the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centreY = getHeight() / 2f;
        paint.setColor(0xFFDDDDDD);
        // The two lines sit half a row above and below centre, framing the middle row, and are
        // drawn even when there are no items.
        canvas.drawLine(0, centreY - itemHeight / 2, getWidth(), centreY - itemHeight / 2, paint);
        canvas.drawLine(0, centreY + itemHeight / 2, getWidth(), centreY + itemHeight / 2, paint);
        if (items.isEmpty()) {
            return;
        }
        // Row at the centre before the partial scroll. floor is used rather than a cast so
        // negative offsets round down: scrollY -20 with 80px rows gives -1, not 0.
        int first = (int) Math.floor(scrollY / itemHeight);
        // Pixels past that row, always in [0, itemHeight). For example, -20 - (-1 * 80) = 60.
        float shift = scrollY - first * itemHeight;
        // Half of ascent plus descent, usually negative. Subtracting it places the text's visual
        // middle, not its baseline, on y.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
            float y = centreY + k * itemHeight - shift;
            // Only a row within half a row of centre turns black, so at most one row is black.
            // When snapped, shift is 0 and exactly the centre row is black.
            paint.setColor(Math.abs(y - centreY) < itemHeight / 2 ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(indexOf(first + k)), getWidth() / 2f, y - textOffset, paint);
        }
    }

    /**
     * Wraps any position, negative included, into 0..size-1. For example, size 5 and position -7
     * gives -7 % 5 = -2, then -2 + 5 = 3, then 3 % 5 = 3. It divides by size, so it must not be
     * reached with an empty list.
     */
    private int indexOf(int position) {
        return ((position % items.size()) + items.size()) % items.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a pending glide so the finger takes over from wherever the wheel stands.
                handler.removeMessages(2000);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up, to a smaller Y, adds to scrollY and brings later items to
                // the centre.
                scrollY += lastY - event.getY();
                lastY = event.getY();
                invalidate();
                break;
            // Up, cancel and every other action start the snap. Returning true keeps the rest of
            // the gesture coming to this view.
            default:
                handler.sendEmptyMessage(2000);
                break;
        }
        return true;
    }

    /**
     * Each call moves a third of the remaining distance to the nearest row. For example, scrollY
     * 100 with 80px rows targets 80 and steps -6.67 to 93.33, then -4.44, and so on. Once a step
     * is under 1px it lands exactly on the target.
     */
    static void smoothScroll(LoopView loopView) {
        // Recomputed on every call, but because scrollY only moves toward it, it stays the same
        // row throughout the glide.
        float target = Math.round(loopView.scrollY / loopView.itemHeight) * loopView.itemHeight;
        float step = (target - loopView.scrollY) / 3;
        if (Math.abs(step) < 1) {
            loopView.scrollY = target;
            // The index comes from the snapped row, wrapped. For example, target -160 with 80px
            // rows and 5 items is row -2, which gives index 3. An empty list gives 0 without
            // calling indexOf.
            loopView.selectedItem = loopView.items.isEmpty() ? 0 : loopView.indexOf(Math.round(target / loopView.itemHeight));
            loopView.handler.sendEmptyMessage(1000);
            loopView.handler.sendEmptyMessage(3000);
        } else {
            loopView.scrollY += step;
            loopView.handler.sendEmptyMessage(1000);
            // Schedules the next step after 10 ms. A touch-down removes this message and ends the
            // glide.
            loopView.handler.sendEmptyMessageDelayed(2000, 10);
        }
    }

    /**
     * Reports selectedItem, and does nothing until setListener has been given a listener.
     */
    void itemSelected() {
        if (loopListener != null) {
            loopListener.onItemSelect(selectedItem);
        }
    }
}
