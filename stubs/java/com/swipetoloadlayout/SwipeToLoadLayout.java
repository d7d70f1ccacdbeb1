// Replacement in stubs/ of SwipeToLoadLayout, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;

/** The same pull-to-refresh / load-more layout under the other package name the app imports. */
public class SwipeToLoadLayout extends com.aspsine.swipetoloadlayout.SwipeToLoadLayout {
    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
