package com.karics.library.zxing.android;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the camera code scanner: there is no camera here, so it finishes at once, cancelled. */
public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
