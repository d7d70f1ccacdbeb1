/*
 * Base class for pages. onCreate sets context to the activity and creates a Gson instance and a
 * NoHttp request queue, so subclasses must call super.onCreate before using any of them.
 * postSigned builds a signed member POST, creates a fresh wait dialog and queues the request. A
 * WaitResponseListener subclass then shows that dialog on start and dismisses it on failure or
 * finish. Subclasses supply initViews, initEvents and onClick, and can use toast, logError,
 * parseData and getNewContent.
 */
package com.jalsavel.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.LogActivity;
import com.jalsavel.android.model.JsonBean;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * 页面基类
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context context;
    protected Gson json;
    public RequestQueue requestQueue;
    /**
     * Replaced by each request that creates a dialog; WaitResponseListener acts on whichever
     * dialog is current.
     */
    public WaitDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        json = new Gson();
        // 创建请求队列
        requestQueue = NoHttp.newRequestQueue(10);
    }

    protected abstract void initViews();

    protected abstract void initEvents();

    protected void toast(String text) {
        // Null or empty text shows nothing, so server messages can be passed in without a check.
        if (!TextUtils.isEmpty(text)) {
            // Uses the application context, so the toast does not hold a reference to the
            // activity.
            Toast toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
            // Centred on screen instead of the default bottom position.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    protected void toast(int resId) {
        toast(getString(resId));
    }

    /**
     * One place for closing a page; the close buttons of the pages shown here call it.
     */
    protected void defaultFinish() {
        finish();
    }

    /**
     * 退出登录：清除本地用户数据，回到登录页
     */
    protected void logError(Activity activity) {
        // Stored user data is cleared before the login page starts.
        SharePreferencesUtil.cleanSh(activity);
        Intent intent = new Intent(activity, LogActivity.class);
        // NEW_TASK together with CLEAR_TASK starts the login page in a fresh task and removes the
        // existing activities, so Back cannot return to a logged-in page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 会员接口：字段按名字排序提交，签名为各字段值依次相连再加 key；没有网络时只提示，返回 false
     */
    protected boolean postSigned(String url, int what, Map<String, String> extra, OnResponseListener<String> listener) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return false;
        } else {
            // Copies extra into a new sorted map, so the caller's map stays unchanged. The puts
            // below replace any caller value that has the same key.
            TreeMap<String, String> fields = new TreeMap<>(extra);
            fields.put(PostData.client, PostData.android);
            // The member id and token values come from stored preferences under USER_ID and
            // USER_MOBILE.
            fields.put(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            fields.put(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            // Created before queueing so that WaitResponseListener.onStart can show it.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
            StringBuilder sign = new StringBuilder();
            // A single pass both adds each parameter and appends its value in key order, so the
            // signed text always matches what is sent. For fields b=2 and a=1 the text is "12"
            // followed by the key.
            for (Map.Entry<String, String> field : fields.entrySet()) {
                request.add(field.getKey(), field.getValue());
                sign.append(field.getValue());
            }
            // The sign parameter is added after the loop and is not part of the signed text.
            request.add(PostData.sign, MD5.GetMD5Code(sign + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // what identifies this request in the listener callbacks.
            requestQueue.add(what, request, listener);
            // true means the request was queued and the listener will be called. On false nothing
            // is called back, so the caller must undo its own progress state.
            return true;
        }
    }

    /**
     * 请求回调：开始时显示等待框，结束或失败时关闭；页面只写 onSucceed
     */
    protected abstract class WaitResponseListener implements OnResponseListener<String> {
        @Override
        public void onStart(int what) {
            // Shows nothing when there is no dialog, when it is already visible, or when the
            // activity is finishing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // onFailed and onFinish both dismiss; the isShowing check makes the second call do
            // nothing.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }

        @Override
        public void onFinish(int what) {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    }

    /**
     * 省市区json转成实体
     */
    public ArrayList<JsonBean> parseData(String result) {
        // The anonymous TypeToken subclass keeps the generic type ArrayList<JsonBean>, so Gson
        // builds JsonBean elements rather than maps.
        return json.fromJson(result, new TypeToken<ArrayList<JsonBean>>() {
        }.getType());
    }

    /**
     * 图片宽度适应屏幕
     */
    public static String getNewContent(String htmltext) {
        // For example, "<p>hi</p>" becomes that paragraph inside a body, preceded by a style rule
        // that limits img width to 100% and keeps the height proportional.
        return "<html><head><style>img{max-width:100%;height:auto;}</style></head><body>" + htmltext + "</body></html>";
    }
}
