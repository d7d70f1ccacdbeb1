/*
 * Builds a square QR code bitmap. ZXing encodes the text into a bit matrix, each cell becomes a
 * black or white ARGB pixel, and Bitmap.createBitmap wraps the pixel array. Encoding failures
 * reach the caller as WriterException.
 */
package com.jalsavel.android.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.UnsupportedEncodingException;

public class EncodingHandler {

    /**
     * 生成二维码图片，边长size像素
     */
    public static Bitmap create2Code(String str, int size) throws WriterException, UnsupportedEncodingException {
        // 二维码默认按ISO-8859-1编码，先转一下以支持中文
        String contents = new String(str.getBytes("UTF-8"), "ISO-8859-1");
        BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size);
        // The size is read back from the matrix rather than assumed, because it can exceed size
        // when size is too small for the code.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row-major, so (x, y) sits at y * width + x, which is what
                // createBitmap expects with a stride of width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
