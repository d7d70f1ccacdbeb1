/*
 * Shows the agent introduction article and a button that leads to the agent application form.
 * initViews sets the button state from the "applyStatus" extra, and onCreate then fetches the
 * article named by the "article_id" extra. The listener puts the article title in the header and
 * its HTML content, passed through getNewContent, into a WebView. The button starts
 * AgentApplySubmitActivity without finishing this screen.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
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
import com.jalsavel.android.model.MessageDetails;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.WaitDialog;

/**
 * 成为经纪人：显示介绍文章（article_id），申请中则只显示审核中，否则去填写申请
 */
public class OpenAgentActivity extends BaseActivity {

    TextView te_sendmessage_title;
    Button imag_button_close;
    WebView web_view;
    Button btn_open_agent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_agent);
        initViews();
        initEvents();
        artinfo();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        web_view = (WebView) findViewById(R.id.web_view);
        btn_open_agent = (Button) findViewById(R.id.btn_open_agent);
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        // Only the exact status "wait" disables the button; null or any other value leaves it
        // enabled with the apply-now label.
        if ("wait".equals(getIntent().getStringExtra("applyStatus"))) {
            btn_open_agent.setText(getString(R.string.str_apply_ing));
            btn_open_agent.setEnabled(false);
        } else {
            btn_open_agent.setText(getString(R.string.str_at_once));
        }
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_open_agent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_open_agent:
                // This screen is not finished, so leaving the form returns here.
                startActivity(new Intent(this, AgentApplySubmitActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 经纪人介绍文章
     */
    private void artinfo() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // The wait dialog is created only when a request is actually queued, not in the
            // offline branch.
            mWaitDialog = new WaitDialog(this);
            String articleId = getIntent().getStringExtra("article_id");
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.CONTENT_ART_INFO, RequestMethod.POST);
            request.add(PostData.article_id, articleId);
            request.add(PostData.client, PostData.android);
            // The signature is the MD5 of article id, client and PostData.key joined in that order
            // with no separators.
            request.add(PostData.sign, MD5.GetMD5Code(articleId + PostData.android + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_CONTENT_ART_INFO, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // A status other than 200 leaves the title and the page blank without any message.
            if (response.getHeaders().getResponseCode() == 200) {
                MessageDetails messageDetails = json.fromJson(response.get().toString().trim(), MessageDetails.class);
                if ("success".equals(messageDetails.getResult())) {
                    // The header title comes from the article itself; no title is set before this
                    // reply.
                    te_sendmessage_title.setText(messageDetails.getData().getInfo().getTitle());
                    // loadDataWithBaseURL with a null base URL renders the HTML string directly as
                    // UTF-8 text/html.
                    web_view.loadDataWithBaseURL(null, getNewContent(messageDetails.getData().getInfo().getContent()), "text/html", "utf-8", null);
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(OpenAgentActivity.this, messageDetails.getMsg()));
                }
            }
        }
    };
}
