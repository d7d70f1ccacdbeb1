// Replacement in stubs/ of the marqueen marquee view, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

/** Shows the views of a MarqueeFactory one at a time, rolling on to the next on a timer. */
public class MarqueeView extends ViewFlipper {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        removeAllViews();
        for (View view : factory.getMarqueeViews()) addView(view);
    }

    public void setAnimInAndOut(int animInRes, int animOutRes) {
        setInAnimation(AnimationUtils.loadAnimation(getContext(), animInRes));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), animOutRes));
    }

    public void setAnimDuration(long duration) {
        if (getInAnimation() != null) getInAnimation().setDuration(duration);
        if (getOutAnimation() != null) getOutAnimation().setDuration(duration);
    }

    public void setInterval(int millis) {
        setFlipInterval(millis);
    }
}
