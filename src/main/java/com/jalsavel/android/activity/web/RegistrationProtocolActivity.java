/*
 * Shows the registration protocol, a content article fetched by a fixed id, inside a WebView.
 * onCreate looks the views up by hand, wires the close button, then calls artinfo. artinfo checks
 * the network, creates the wait dialog and queues a signed POST. The response listener extends
 * WaitResponseListener, so the base class shows and dismisses that dialog. onSucceed only parses
 * the JSON and loads the article's HTML, wrapped by getNewContent, into the WebView.
 */
package com.jalsavel.android.activity.web;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.WebModel;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.WaitDialog;

/**
 * 注册协议：文章 86（首页弹出的协议）放在 WebView 里
 */
public class RegistrationProtocolActivity extends BaseActivity {
    /**
     * Used both as the article_id parameter and as the first part of the signed text, so the two
     * always agree.
     */
    private static final String PROTOCOL_ARTICLE_ID = "86";
    TextView te_sendmessage_title;
    Button imag_button_close;
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_protocol);
        initViews();
        initEvents();
        artinfo();
    }

    @Override
    protected void initViews() {
        // Views are found with findViewById because this page does not use ButterKnife, so
        // initViews must run after setContentView.
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        web_view = (WebView) findViewById(R.id.web_view);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "注册协议"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imag_button_close) {
            defaultFinish();
        }
    }

    private void artinfo() {
        // Without a network only a toast appears: no dialog is created and no request is queued.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // Assigned before queueing, so that WaitResponseListener.onStart finds the dialog and
            // shows it.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.CONTENT_ART_INFO, RequestMethod.POST);
            request.add(PostData.article_id, PROTOCOL_ARTICLE_ID);
            request.add(PostData.client, PostData.android);
            // The signature is the MD5 of the article id, the client value and the key, joined in
            // the order the parameters are added. No member fields are sent, so the request is
            // built here rather than through postSigned.
            request.add(PostData.sign, MD5.GetMD5Code(PROTOCOL_ARTICLE_ID + PostData.android + PostData.key));
            // Same ten-second connect and read limits as postSigned.
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_CONTENT_ART_INFO, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                // The body is trimmed before Gson parses it, so surrounding whitespace never
                // reaches the parser.
                WebModel webModel = json.fromJson(response.get().toString().trim(), WebModel.class);
                if ("success".equals(webModel.getResult())) {
                    // A null base URL with text/html and utf-8 loads the string directly;
                    // getNewContent limits images to the view's width.
                    web_view.loadDataWithBaseURL(null, getNewContent(webModel.getData().getInfo().getContent()), "text/html", "utf-8", null);
                } else {
                    // On a non-success result the server message is shown and nothing is loaded
                    // into the WebView.
                    toast(webModel.getMsg());
                }
            }
        }
    };
}
