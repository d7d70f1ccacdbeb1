// Replacement in stubs/ of NoHttp, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.yolanda.nohttp;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/** A file part of a multipart request: a bitmap sent as JPEG under a file name. */
public class BitmapBinary {
    private final Bitmap bitmap;
    private final String fileName;

    public BitmapBinary(Bitmap bitmap, String fileName) {
        this.bitmap = bitmap;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void writeTo(OutputStream out) throws IOException {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
    }
}
