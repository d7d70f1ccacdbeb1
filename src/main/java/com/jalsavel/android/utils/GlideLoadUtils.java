/*
 * A single shared, stateless instance whose two methods pass a URL to Glide with the same drawable
 * as both placeholder and error image. Both return without loading when the Activity is finishing.
 * One method uses Glide's caches; the other bypasses them.
 */
package com.jalsavel.android.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide加载图片，页面已关闭时不再加载
 */
public class GlideLoadUtils {
    private static final GlideLoadUtils instance = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return instance;
    }

    public void glideLoad(Context context, String url, ImageView imageView, int defaultRes) {
        // Only Activity contexts are checked; an Application or other context always loads.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /**
     * 不走缓存，店铺自己会更换的图片（店招、logo）每次都重新加载
     */
    public void glideLoadSpecial(Activity activity, String url, ImageView imageView, int defaultRes) {
        // activity must not be null, since isFinishing is called on it directly.
        if (activity.isFinishing()) {
            return;
        }
        // Skips both the memory and the disk cache, so every call fetches the URL again.
        Glide.with(activity).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(defaultRes).error(defaultRes).into(imageView);
    }
}
