/*
 * Collects an Alipay account name and number, a withdrawal password typed twice and an SMS
 * verification code, then posts them to the server to bind the account. The send-SMS button posts
 * the phone number kept in preferences under PHONE. Both requests go through the shared
 * requestQueue, and their responses reach the single onResponseListener, which tells them apart by
 * the what id. A successful SMS request starts a 60-second Countdown that locks the send button
 * and relabels it each second. A successful bind closes the screen, and the intent extras
 * alipay_name and alipay_no prefill the fields when present.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.Sendsms;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;

/**
 *
 * 绑定支付宝
 *
 */
public class BindAlipayActivity extends BaseActivity {

    @BindView(R.id.btn_view_top_send)
    Button btnViewTopSend;
    @BindView(R.id.imag_button_close)
    Button imagButtonClose;
    @BindView(R.id.te_sendmessage_title)
    TextView teSendmessageTitle;
    @BindView(R.id.ed_alipay_name)
    EditText edAlipayName;
    @BindView(R.id.ed_alipay_no)
    EditText edAlipayNo;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.ed_pwd_2)
    EditText edPwd2;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.ed_sms_code)
    EditText edSmsCode;
    @BindView(R.id.btn_send_sms)
    Button btnSendSms;
    /**
     * Replaced by a new timer on each successful SMS response; the timer's callbacks drive the
     * send button's label and clickability.
     */
    private Countdown countdown;
    /**
     * Holds the most recently parsed SMS response; it is only read inside the same success branch
     * that fills it.
     */
    private Sendsms smsCodeData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        // Binding must follow setContentView and come before initViews, because initViews uses the
        // bound views directly.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        imagButtonClose.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its own
        // minimum width and height first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imagButtonClose.setCompoundDrawables(drawable, null, null, null);
        teSendmessageTitle.setText(getString(R.string.str_add_alipay));

        String alipay_name = getIntent().getStringExtra("alipay_name");
        if (!TextUtils.isEmpty(alipay_name)) {
            // The name passes through MyjChineseConvertor before it is shown, while the account
            // number below is set unchanged.
            edAlipayName.setText(MyjChineseConvertor.GetjChineseConvertor(alipay_name));
        }

        String alipay_no = getIntent().getStringExtra("alipay_no");
        if (!TextUtils.isEmpty(alipay_no)) {
            edAlipayNo.setText(alipay_no);
        }

    }

    @Override
    protected void initEvents() {
        // nothing
    }


    @Override
    public void onClick(View v) {
        // nothing
    }


    /**
     * For btn_add the checks run in this order: name, number, password, repeat, match, then SMS
     * code. The first failure shows a toast and returns, so the request is only sent when all of
     * them pass.
     */
    @OnClick({R.id.imag_button_close, R.id.btn_add,R.id.btn_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imag_button_close:
                // 关闭
                finish();
                break;
            case R.id.btn_add:
                // 支付宝名称
                String alipayName = edAlipayName.getText().toString().trim();
                if (TextUtils.isEmpty(alipayName)) {
                    toast(getString(R.string.str_hint_alipay_name));
                    return;
                }
                // 支付宝账号
                String alipayNo = edAlipayNo.getText().toString().trim();
                if (TextUtils.isEmpty(alipayNo)) {
                    toast(getString(R.string.hint_alipay_no));
                    return;
                }
                // 密码
                String pwd = edPwd.getText().toString().trim();
                // Input is trimmed before the length test, so "  12345 " becomes 5 characters and
                // is refused; 6 or more characters pass.
                if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                    toast(getString(R.string.hit_str_bank_card_user_pwd));
                    return;
                }
                // 重复密码
                String pwd2 = edPwd2.getText().toString().trim();
                if (TextUtils.isEmpty(pwd2) || pwd2.length() < 6) {
                    toast(getString(R.string.hit_str_bank_card_user_pwd_ago));
                    return;
                }
                // 验证码
                String smsCode = edSmsCode.getText().toString().trim();
                // The code is read above but only tested after the match check, so mismatched
                // passwords are reported even when the code is empty.
                if (!pwd.equals(pwd2)) {
                    toast(MyjChineseConvertor.GetjChineseConvertor(BindAlipayActivity.this, "两次输入密码不一致"));
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    toast(getString(R.string.hit_str_bank_card_user_sms));
                    return;
                }
                // 添加支付宝
                handlerSaveAlipay(alipayName, alipayNo, pwd,smsCode);
                break;
            case R.id.btn_send_sms:
                // With no PHONE stored, the tap does nothing and shows no message.
                if (!TextUtils.isEmpty(SharePreferencesUtil.getStr(this, "PHONE"))) {
                    SendCode(SharePreferencesUtil.getStr(this, "PHONE"));
                }
                break;
        }
    }

    private void SendCode(String mobileCode) {
        if (ConsUtils.isNetworkConnected(context)) {
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/passport/smsvcode", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.mobile, mobileCode);
            // The sign is the MD5 of the client value, mobile, register type and key joined in
            // that order; the client and type are also sent as their own fields.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + mobileCode + PostData.type_register + PostData.key));
            request.add(PostData.type, PostData.type_register);
            // Connect and read timeouts are 10 * 1000 = 10000 ms each.
            request.setConnectTimeout(10 * 1000);
            request.setReadTimeout(10 * 1000);
            // The what id NETWORk_ADDRESS_SEND_SMS is how onSucceed picks the SMS branch for this
            // response.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_SEND_SMS, request, onResponseListener);
        } else {
            toast(getString(R.string.str_no_network));
        }
    }

    /**
     * 绑定支付宝
     */
    private void handlerSaveAlipay(String alipayName, String alipayNo, String password, String vcode) {
        // member_id comes from the USER_ID preference and memtoken from USER_MOBILE. The sign
        // joins name, number, client, password, member id, token, vcode and key in that order,
        // using the untrimmed-then-trimmed form of the inputs that was validated.
        if (ConsUtils.isNetworkConnected(context)) {
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/member/savealipayinfo", RequestMethod.POST);
            request.add(PostData.alipay_name, alipayName);
            request.add(PostData.alipay_no, alipayNo);
            request.add(PostData.client, PostData.android);
            request.add(PostData.mbtxpwd, password);
            String member_id = SharePreferencesUtil.getStr(this, "USER_ID");
            String memtoken = SharePreferencesUtil.getStr(this, "USER_MOBILE");
            request.add(PostData.member_id, member_id);
            request.add(PostData.memtoken, memtoken);
            request.add(PostData.vcode, vcode);

            request.add(PostData.sign, MD5.GetMD5Code(alipayName + alipayNo + PostData.android + password + member_id + memtoken+vcode + PostData.key));

            request.setConnectTimeout(10 * 1000);
            request.setReadTimeout(10 * 1000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_SAVE_ALIPAY, request, onResponseListener);
        } else {
            toast(getString(R.string.str_no_network));
        }
    }

    /**
     * Only an HTTP 200 response is parsed; any other code in either branch is dropped without a
     * message.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what ==NetWorkAddress.NETWORk_ADDRESS_SEND_SMS){
                int code = response.getHeaders().getResponseCode();
                if (code == 200) {
                    Log.e("code", response.get().toString());
                    smsCodeData = json.fromJson(response.get().toString(), Sendsms.class);
                    if ("success".equals(smsCodeData.getResult())) {
                        // A 60000 ms timer with a 1000 ms interval ticks about once a second, so
                        // the label counts down from roughly 59 to 0 before onFinish unlocks the
                        // button.
                        countdown = new Countdown(60 * 1000, 1 * 1000);
                        countdown.start();
                    } else {
                        toast(MyjChineseConvertor.GetjChineseConvertor(BindAlipayActivity.this,smsCodeData.getMsg()));
                    }
                }
            }else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_SAVE_ALIPAY){
                int code = response.getHeaders().getResponseCode();
                if (code == 200) {
                    Common common = json.fromJson(response.get().toString(), Common.class);
                    if ("success".equals(common.getResult())) {
                        // On a success result the screen closes; any other result shows the
                        // server's msg after conversion.
                        defaultFinish();
                    } else {
                        toast(MyjChineseConvertor.GetjChineseConvertor(BindAlipayActivity.this,common.getMsg()));
                    }
                }
            }
        }


        @Override
        public void onStart(int what) {
            // The dialog is shown only once per overlap and never while the activity is finishing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onFinish(int what) {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }

        // A failed request only closes the wait dialog; no toast is shown.
        @Override
        public void onFailed(int what, Response<String> response) {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }

        }
    };


    /**
     * Declared as an inner class so its callbacks can reach btnSendSms and the activity's
     * resources.
     */
    class Countdown extends CountDownTimer {

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnSendSms.setBackgroundResource(R.drawable.btn_bg_code);
            btnSendSms.setTextColor(getResources().getColor(R.color.red_press));
            btnSendSms.setText(MyjChineseConvertor.GetjChineseConvertor(BindAlipayActivity.this,"点击可重新获取"));
            btnSendSms.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Clickability is turned off again on every tick, which keeps the button locked for
            // the whole countdown.
            btnSendSms.setClickable(false);
            btnSendSms.setBackgroundResource(R.drawable.btn_bg_code);
            btnSendSms.setTextColor(getResources().getColor(R.color.red_press));
            // The number is whole seconds left, rounded down, for example 42500 ms gives 42
            // followed by the converted suffix.
            btnSendSms.setText(millisUntilFinished / 1000 + MyjChineseConvertor.GetjChineseConvertor(BindAlipayActivity.this,"秒后重新获取"));
        }
    }
}
