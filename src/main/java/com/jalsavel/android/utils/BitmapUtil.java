/*
 * Reads an image file at reduced size in two passes: first only its bounds, then its pixels with a
 * power-of-two sample size.
 */
package com.jalsavel.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /**
     * 按比例缩小读取图片，宽不超过480、高不超过800
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(srcPath, options);
        int inSampleSize = 1;
        // Doubles the sample size until both sides fit. For example, 3000x4000 tries 1500x2000,
        // then 750x1000, then fits at 375x500 with sample size 8.
        while (options.outWidth / inSampleSize > 480 || options.outHeight / inSampleSize > 800) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(srcPath, options);
    }
}
