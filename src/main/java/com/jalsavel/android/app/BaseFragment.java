/*
 * Base class for fragments. It keeps the host context from onAttach, creates a NoHttp request
 * queue in onCreate and offers a centred toast that skips empty text. onAttach runs before
 * onCreate, so context is already set there.
 */
package com.jalsavel.android.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;
import com.jalsavel.android.utils.WaitDialog;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment {
    protected Context context;
    public RequestQueue requestQueue;
    /**
     * Declared for subclasses; nothing in this class creates or shows it.
     */
    public WaitDialog mWaitDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建请求队列
        requestQueue = NoHttp.newRequestQueue(10);
    }

    protected void toast(String text) {
        if (!TextUtils.isEmpty(text)) {
            // context is set in onAttach, so this must be called only while the fragment is
            // attached.
            Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
