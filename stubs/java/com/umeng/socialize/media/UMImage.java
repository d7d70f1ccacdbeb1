package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in share service: an image (URL or resource) to share; with no service, it keeps nothing. */
public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }
}
