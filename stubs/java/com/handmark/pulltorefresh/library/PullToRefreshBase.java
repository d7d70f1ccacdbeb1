// Replacement in stubs/ of the handmark pull-to-refresh library, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

/**
 * A scrolling view (made by the subclass; the children written inside this layout go into it)
 * with a label above and below. Pulling past its top shows the pull label, past the pull distance
 * the release label; letting go there calls onPullDownToRefresh (onPullUpToRefresh at the end),
 * and the label stays until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final float pullDistance;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> onRefreshListener;
    private CharSequence pullLabel = "";
    private CharSequence releaseLabel = "";
    private CharSequence lastUpdatedLabel;
    private CharSequence lastUpdated;
    private boolean refreshing;
    private float downY;
    private TextView pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 64 * context.getResources().getDisplayMetrics().density;
        header = label(context);
        footer = label(context);
        refreshableView = createRefreshableView(context, attrs);
        addView(header);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setVisibility(GONE);
        return label;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == header || child == footer || child == refreshableView) super.addView(child, index, params);
        else ((ViewGroup) refreshableView).addView(child, index, params);
    }

    public LoadingLayoutProxy getLoadingLayoutProxy() {
        return new LoadingLayoutProxy();
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        lastUpdated = DateFormat.format("MM-dd HH:mm", new Date());
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = null;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || refreshing) return false;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || refreshableView.canScrollVertically(dy > 0 ? -1 : 1)) return false;
        pulling = dy > 0 ? (mode != Mode.PULL_FROM_END ? header : null) : (mode != Mode.PULL_FROM_START ? footer : null);
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling == null || refreshing) return false;
        boolean far = Math.abs(ev.getY() - downY) > pullDistance;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            CharSequence text = far ? releaseLabel : pullLabel;
            // Unlike the library, which shows the last-updated label text as given, this stub adds
            // the time of the last onRefreshComplete, formatted as MM-dd HH:mm.
            if (lastUpdatedLabel != null && lastUpdated != null) text = text + "\n" + lastUpdatedLabel + " " + lastUpdated;
            pulling.setText(text);
            // The label only turns visible here, and the content does not move; the library slides
            // its header in with the pull.
            pulling.setVisibility(VISIBLE);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && far && onRefreshListener != null) {
            // While refreshing, the label keeps the release text in a plain TextView; the library
            // switches to its refreshing label with a progress indicator.
            refreshing = true;
            if (pulling == header) onRefreshListener.onPullDownToRefresh(this);
            else onRefreshListener.onPullUpToRefresh(this);
        } else if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            pulling.setVisibility(GONE);
        }
        return true;
    }

    /** The texts of the pull labels. */
    public class LoadingLayoutProxy {
        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }

        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedLabel = label;
        }
    }

    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
