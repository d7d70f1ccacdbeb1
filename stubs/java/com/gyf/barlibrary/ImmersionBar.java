// Replacement in stubs/ of ImmersionBar, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.gyf.barlibrary;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status and navigation bar settings of an activity's window. The fluent calls collect settings;
 * init() applies the ones that were made (colours from API 21, dark status bar text from API 23).
 */
public class ImmersionBar {
    private final Activity activity;
    private Boolean fitsSystemWindows;
    private Integer statusBarColor;
    private Integer navigationBarColor;
    private Float navigationBarAlpha;
    private Boolean keyboardEnable;
    private Boolean statusBarDarkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** Alpha (0 to 1) of the navigation bar colour. */
    public ImmersionBar navigationBarAlpha(float alpha) {
        navigationBarAlpha = alpha;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    /** Dark status bar text (API 23+); the alpha is for systems without it, so unused here. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        statusBarDarkFont = dark;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (keyboardEnable != null)
            window.setSoftInputMode(keyboardEnable ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
        if (fitsSystemWindows != null) {
            View content = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
            if (content != null) content.setFitsSystemWindows(fitsSystemWindows);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        if (statusBarColor != null || navigationBarColor != null || navigationBarAlpha != null)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (statusBarColor != null) window.setStatusBarColor(statusBarColor);
        if (navigationBarColor != null || navigationBarAlpha != null) {
            int color = navigationBarColor != null ? navigationBarColor : window.getNavigationBarColor();
            if (navigationBarAlpha != null) color = (Math.round(navigationBarAlpha * 255) << 24) | (color & 0xFFFFFF);
            window.setNavigationBarColor(color);
        }
        if (statusBarDarkFont != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(statusBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
