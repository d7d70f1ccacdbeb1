/*
 * Shows the details of one red-packet award: the id arrives as the "log_id" intent extra, is
 * posted with the stored member credentials and a signature, and the parsed reply fills the title,
 * description and time views. onCreate binds the views, reads the extra, wires the close button
 * and only then sends the request, because the request needs the log_id read in initViews. The
 * activity's fields and wait dialog are shared with the response listener, which runs once per
 * request.
 */
package com.jalsavel.android.activity.usercenter;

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
import com.jalsavel.android.activity.entity.RedPackEntity;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;

import java.net.ProtocolException;

/**
 * Class:    红包详情的界面
 */

public class RedPackDetailActivity extends BaseActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.yibei_conetent)
    TextView yibeiConetent;
    @BindView(R.id.yibei_time)
    TextView yiBeiTime;
    /**
     * Set from the intent in initViews and read when building both the log_id parameter and the
     * signature.
     */
    private String log_id;                              //传递的id
    /**
     * Holds the last parsed reply; it stays null until a 200 response arrives.
     */
    private RedPackEntity redPackEntity;                //红包明细类


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yibei_detail);
        ButterKnife.bind(this);
        initViews();
        initEvents();
        // Must come after initViews, since log_id is only assigned there.
        advdetail();
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        // The back icon is given explicit bounds from its minimum size, because
        // setCompoundDrawables draws nothing for a drawable without bounds.
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.image_break);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawableLeft, null, null, null);
        // The launcher must supply a "log_id" extra; getExtras() returns null when the intent
        // carries no extras, and this line then throws.
        log_id = getIntent().getExtras().getString("log_id");
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
    }

    /**
     * 发送请求，获取红包明细
     */
    private void advdetail() {
        // Without a connection no request is sent, and the views keep their layout defaults.
        if (ConsUtils.isNetworkConnected(context)) {
            Request<String> request = NoHttp.createStringRequest("https://www.shopapp.example/index.php/zapi/member/advdetail", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.log_id, log_id);
            // memtoken is filled with the stored USER_MOBILE value, which is the same value that
            // goes into the signature below.
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            // The signature is the MD5 of client value + log_id + member id + stored mobile +
            // PostData.key, joined in that order, so it repeats the sent parameters in sequence.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + log_id + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + PostData.key));
            // Both the connect and read limits are 10000 ms, so each phase may take up to 10
            // seconds before onFailed gets a timeout.
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // The "what" id passed here comes back in every callback, and onSucceed uses it to
            // recognise this request.
            requestQueue.add(NetWorkAddress.NETWORk_REDPACK_DEDAIL, request, onResponseListener);
        } else {
            toast(getString(R.string.str_no_network));
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onStart(int what) {
            // Shows the dialog only once and not while the activity is finishing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing())
                mWaitDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == NetWorkAddress.NETWORk_REDPACK_DEDAIL) {
                // Only HTTP 200 is parsed; any other status leaves the views unchanged, and
                // onFinish still closes the dialog.
                if (response.getHeaders().getResponseCode() == 200) {
                    redPackEntity = json.fromJson(response.get().toString().trim(), RedPackEntity.class);
                    // Putting the literal first sends a null result to the else branch instead of
                    // throwing.
                    if ("success".equals(redPackEntity.getResult())) {
                        // For example, money "5" builds "获得5元红包", which is passed through the
                        // converter before it is shown.
                        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(RedPackDetailActivity.this, "获得" + redPackEntity.getData().getMoney() + "元红包"));
                        // Builds the sentence from the mobile, shop name, order id, memo and money
                        // fields, in that order.
                        yibeiConetent.setText(MyjChineseConvertor.GetjChineseConvertor("用户" + redPackEntity.getData().getMobile() +
                                "在(" + redPackEntity.getData().getShop_name() + ")店铺消费，订单号" + redPackEntity.getData().getOrder_id() +
                                "，您由此获得" + redPackEntity.getData().getMemo() + redPackEntity.getData().getMoney() + "元红包"));
                        yiBeiTime.setText(MyjChineseConvertor.GetjChineseConvertor(redPackEntity.getData().getMtime()));
                    } else {
                        // Appending "" hands toast a String even when msg is null, in which case
                        // it shows "null".
                        toast(redPackEntity.getMsg() + "");
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Each failure type is told apart, but every branch only closes the wait dialog, so no
            // error is shown to the user.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {    // 网络不好
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof TimeoutError) {// 请求超时
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof UnKnownHostError) { // 找不到服务器
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof URLError) {  // URL是错的
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof NotFoundCacheError) { //没有缓存
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ProtocolException) { //系统不支持的请求方法
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ParseError) { //解析异常
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            }
        }

        @Override
        public void onFinish(int what) {
            // Runs after both success and failure, so the dialog is closed on either path.
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close button is the only click source registered, in initEvents.
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }
}
