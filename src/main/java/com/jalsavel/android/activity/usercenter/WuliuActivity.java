/*
 * Shows shipment tracking for an order: the tracking number and carrier name come straight from
 * the launching intent, and the carrier code and number go out in a signed POST whose reply text
 * fills te_content. initViews sets up the header, fills the fields and starts the request.
 * onResponseListener shows a wait dialog when the request starts and dismisses it on failure and
 * on finish. initEvents wires the close button to onClick, which ends the activity.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.WuliModel;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.net.ProtocolException;

public class WuliuActivity extends BaseActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;

    @BindView(R.id.imag_button_close)
    Button imag_button_close;

    @BindView(R.id.te_wu_1)
    TextView te_wu_1;

    @BindView(R.id.te_wu_2)
    TextView te_wu_2;

    @BindView(R.id.te_content)
    TextView te_content;

    /**
     * Launching intent, kept after initViews reads logi_no, logi_name and logi_corp from it.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuliu);
        ButterKnife.bind(this);
        // initViews also starts the network request, so the views must be bound before it runs.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        Drawable nav_up = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws nothing without bounds, so the bounds are first set to the
        // drawable's own minimum size.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        imag_button_close.setCompoundDrawables(nav_up, null, null, null);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(WuliuActivity.this, "物流信息"));
        imag_button_close.setVisibility(View.VISIBLE);

        intent = getIntent();
        te_wu_1.setText(intent.getStringExtra("logi_no"));//物流单号
        te_wu_2.setText(intent.getStringExtra("logi_name"));//物流公司名称
        // logi_corp is sent to the server but not shown, while logi_no is both shown and sent.
        logisearch(intent.getStringExtra("logi_corp"),intent.getStringExtra("logi_no"));

    }

    private void logisearch(String logi_corp,String logi_no) {
        // With no connection, only a toast is shown and no dialog is created.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // The dialog is created before the request is queued, since onStart shows it only when
            // mWaitDialog is non-null.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.mall.example/index.php/zapi/order/logisearch", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.logi_corp, logi_corp);
            request.add(PostData.logi_no, logi_no);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            // The sign is an MD5 of client, carrier code, tracking number, member id, token and
            // key, concatenated in that order to match the fields added above, so a change to any
            // of those values needs the same change here.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + logi_corp + logi_no
                    + SharePreferencesUtil.getStr(this, "USER_ID")
                    + SharePreferencesUtil.getStr(this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_LOGI_SEARCH, request, onResponseListener);
        }
    }
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // isFinishing keeps a dialog from being shown for an activity that is already closing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                case NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_LOGI_SEARCH:
                    // Non-200 replies are ignored without a message; the dialog is still closed in
                    // onFinish.
                    if (response.getHeaders().getResponseCode() == 200) {
                        // The body is trimmed before parsing, so whitespace around the JSON never
                        // reaches the parser.
                        WuliModel wuliModel = json.fromJson(response.get().toString().trim(), WuliModel.class);
                        if ("success".equals(wuliModel.getResult())) {
                            // On success, only the result text from the data object is shown.
                            te_content.setText(wuliModel.getData().getResult_text());
                        } else {
                            toast(MyjChineseConvertor.GetjChineseConvertor(WuliuActivity.this, wuliModel.getMsg()));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every branch below performs the same dismissal, so the error type does not change
            // what the user sees.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof TimeoutError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof UnKnownHostError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof URLError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof NotFoundCacheError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }

        @Override
        public void onFinish(int what) {
            // Runs after both success and failure, so this dismissal also covers non-200 and
            // non-success replies.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };

    @Override
    protected void initEvents() {
        // Makes this activity the close button's listener, so clicks reach onClick.
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                // Closes the activity through the inherited defaultFinish; clicks on other views
                // do nothing.
                defaultFinish();
                break;
            default:
                break;
        }
    }
}
