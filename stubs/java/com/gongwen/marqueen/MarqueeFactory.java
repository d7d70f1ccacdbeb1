// Replacement in stubs/ of the marqueen marquee view, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Makes one view per data item for a MarqueeView. */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    private final List<T> marqueeViews = new ArrayList<>();

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    public abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        marqueeViews.clear();
        for (E data : datas) marqueeViews.add(generateMarqueeItemView(data));
    }

    List<T> getMarqueeViews() {
        return marqueeViews;
    }
}
