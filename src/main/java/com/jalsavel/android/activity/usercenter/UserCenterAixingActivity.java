/*
 * Fetches a member's mbcoin figures with a signed POST request and shows them on this screen, and
 * sends taps to related screens. onCreate binds views, sets up the title bar and listeners, then
 * starts the load. Replies come back through one OnResponseListener, which shows a WaitDialog when
 * the request starts, fills three views from the parsed Mbtxapply on success, and dismisses the
 * dialog on finish or failure.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.jalsavel.android.model.Mbtxapply;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.net.ProtocolException;

public class UserCenterAixingActivity extends BaseActivity {

    @BindView(R.id.linner_huode)
    LinearLayout linner_huode;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.btn_1_nuuumber)
    Button btn_1_nuuumber;
    @BindView(R.id.te_dangqian_number)
    TextView te_dangqian_number;
    @BindView(R.id.btn_2_nuuumber)
    Button btn_2_nuuumber;
    @BindView(R.id.linner_dangqian)
    LinearLayout linner_dangqian;
    @BindView(R.id.btn_view_top_send)
    Button btn_view_top_send;

    /**
     * Last parsed reply; replaced on each successful 200 response and null until the first one
     * arrives.
     */
    Mbtxapply mbtxapply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_aixing);
        // Must follow setContentView, because binding looks up the @BindView fields in that
        // layout, and initViews and initEvents use those fields.
        ButterKnife.bind(this);
        initViews();
        initEvents();
        mbtxapply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start the load is issued from both
        // methods; later it refreshes the figures whenever the screen returns to the foreground.
        mbtxapply();
    }

    private void mbtxapply() {
        // With no network only a toast appears; no request or dialog is created.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // A fresh dialog is made for each load; onStart shows it and onFinish or onFailed
            // dismiss it.
            mWaitDialog = new WaitDialog(UserCenterAixingActivity.this);
            Request<String> stringRequest = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/member/mbcoininfo", RequestMethod.POST);
            stringRequest.add(PostData.client, PostData.android);
            // Member id and memtoken are read from the USER_ID and USER_MOBILE preferences.
            stringRequest.add(PostData.member_id, SharePreferencesUtil.getStr(UserCenterAixingActivity.this, "USER_ID"));
            stringRequest.add(PostData.memtoken, SharePreferencesUtil.getStr(UserCenterAixingActivity.this, "USER_MOBILE"));
            // The sign is the MD5 of the client value, USER_ID, USER_MOBILE and PostData.key
            // joined in that order with no separator, so any change to those form values must be
            // mirrored here.
            stringRequest.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(UserCenterAixingActivity.this, "USER_ID") + SharePreferencesUtil.getStr(UserCenterAixingActivity.this, "USER_MOBILE") + PostData.key));
            // Ten seconds each for connecting and for reading.
            stringRequest.setConnectTimeout(10000);
            stringRequest.setReadTimeout(10000);
            // This is the what code; onSucceed acts only on replies tagged with it.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MBTX_APPLY, stringRequest, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Skips showing when the dialog is already visible or the activity is finishing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !UserCenterAixingActivity.this.isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {

            // Replies with another what code, or with a status other than 200, are ignored and
            // leave the views unchanged.
            if (NetWorkAddress.NETWORk_ADDRESSSTART_MBTX_APPLY == what) {
                if (response.getHeaders().getResponseCode() == 200) {
                    mbtxapply = json.fromJson(response.get().toString(), Mbtxapply.class);
                    // Only the literal result "success" fills the views; any other result shows
                    // the reply's msg as a toast after passing it through MyjChineseConvertor.
                    if ("success".equals(mbtxapply.getResult())) {
                        // btn_1 shows the current value and btn_2 shows ConsUtils.DoubleAdd of the
                        // current and m2a values, while te_dangqian_number shows m2a after a fixed
                        // label that also goes through MyjChineseConvertor.
                        btn_1_nuuumber.setText(mbtxapply.getData().getCur_mbcoin());
                        te_dangqian_number.setText(MyjChineseConvertor.GetjChineseConvertor(UserCenterAixingActivity.this, "已拆益贝:" + mbtxapply.getData().getM2a_mbcoin()));
                        btn_2_nuuumber.setText(ConsUtils.DoubleAdd(mbtxapply.getData().getCur_mbcoin(), mbtxapply.getData().getM2a_mbcoin()));

                    } else {
                        toast(MyjChineseConvertor.GetjChineseConvertor(UserCenterAixingActivity.this, mbtxapply.getMsg()));
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {

            // Every exception type below takes the same action, dismissing the dialog if it is
            // showing; no branch shows anything to the user.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof TimeoutError) {// 请求超时
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof URLError) {// URL是错的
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
            // NoHttp calls this after onSucceed or onFailed, so the dialog closes even when
            // onSucceed ignored the reply.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };

    @Override
    protected void initViews() {
        /*设置返回按钮图标*/
        Drawable drawableLeft = this.getResources().getDrawable(
                R.mipmap.image_break);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawableLeft, null, null, null);
        // Both title-bar buttons are made visible here, and the send button gets a 14sp label.
        imag_button_close.setVisibility(View.VISIBLE);

        te_sendmessage_title.setText(getString(R.string.str_haode_my_yiubei_title));
        /*设置标题-按钮*/
        btn_view_top_send.setText(getString(R.string.str_chai_uyi_beio));
        btn_view_top_send.setTextSize(14);
        btn_view_top_send.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        // Registering the activity itself routes all four taps to onClick below.
        linner_huode.setOnClickListener(this);
        imag_button_close.setOnClickListener(this);
        linner_dangqian.setOnClickListener(this);
        btn_view_top_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each list screen receives type and direction as string extras: "1" and "out" here,
            // "2" and "in" for linner_huode.
            case R.id.linner_dangqian:
                Intent intent = new Intent(UserCenterAixingActivity.this, UserCenterAixingAllActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("direction", "out");
                startActivity(intent);
                break;
            case R.id.linner_huode:
                Intent intent1 = new Intent(UserCenterAixingActivity.this, UserCenterAixingOutAllActivity.class);
                intent1.putExtra("type", "2");
                intent1.putExtra("direction", "in");
                startActivity(intent1);
                break;
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_view_top_send:
                // The top button opens OpenYiBeiActivity with no extras.
                Intent feedIntent = new Intent(UserCenterAixingActivity.this, OpenYiBeiActivity.class);
                startActivity(feedIntent);
                break;
            default:
                break;
        }
    }
}
