/*
 * Each call starts a new thread that streams the URL into a new .jpg named by timestamp in the
 * album folder, then posts the file's path to the listener on the main looper. On an IOException
 * the stack trace is printed and the listener is never called, so callers get no failure callback.
 */
package com.jalsavel.android.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 下载图片到相册目录，完成后在主线程回调文件路径
 */
public class DownPicUtil {

    public interface DownFinishListener {
        void getDownPath(String s);
    }

    public static void downPic(final String url, final DownFinishListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The name is the current time in milliseconds, so two calls in the same
                // millisecond produce the same name.
                final File file = new File(ConsUtils.getAlbumStorageDir("DDHD"), System.currentTimeMillis() + ".jpg");
                try {
                    InputStream in = new URL(url).openStream();
                    OutputStream out = new FileOutputStream(file);
                    // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                    out.close();
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // Posting to the main looper makes getDownPath run on the UI thread, where it may
                // touch views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.getDownPath(file.getAbsolutePath());
                    }
                });
            }
        }).start();
    }
}
