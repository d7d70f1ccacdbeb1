/*
 * Sends form-encoded POST requests asynchronously through one static OkHttpClient. Only the
 * constructor creates that client, so an instance must be built before postEnqueue is called. Each
 * later construction replaces the client and its timeouts for all calls after it.
 */
package com.jalsavel.android.utils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * OkHttp表单POST请求
 */
public class OkHttpUtils {
    private static OkHttpClient client;

    /**
     * @param timeout 连接、读、写超时，秒
     */
    public OkHttpUtils(int timeout) {
        client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .build();
    }

    public static void postEnqueue(String url, Callback callback, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        // Each map entry becomes one form field, and the map's iteration order decides the field
        // order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        // enqueue returns at once. The callback runs on an OkHttp background thread, not the main
        // thread.
        client.newCall(new Request.Builder().url(url).post(body.build()).build()).enqueue(callback);
    }
}
