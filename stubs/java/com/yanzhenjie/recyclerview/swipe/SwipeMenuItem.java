// Replacement in stubs/ of the swipe-menu RecyclerView (recyclerview-swipe, 1.0 API), which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** One swipe menu button: background, icon above the text, text colour and size. */
public class SwipeMenuItem {
    private final Context context;
    private int background;
    private int image;
    private String text;
    private int textColor = Color.BLACK;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundDrawable(int resId) {
        background = resId;
        return this;
    }

    public SwipeMenuItem setImage(int resId) {
        image = resId;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    TextView createView() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        if (background != 0) view.setBackgroundResource(background);
        if (image != 0) view.setCompoundDrawablesWithIntrinsicBounds(0, image, 0, 0);
        view.setText(text);
        view.setTextColor(textColor);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }
}
