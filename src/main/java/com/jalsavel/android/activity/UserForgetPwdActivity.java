/*
 * Runs the forgotten-password screen: the user enters a phone number, asks for an SMS code, then
 * submits the code with a new password typed twice. onClick sends each button to its flow.
 * sendPhoneCode checks the number and hands off to SendCode, which starts a 60-second button
 * countdown and posts the code request. checkData checks every field and hands off to logIn, which
 * posts the reset request. Both requests share onResponseListener, which tells them apart by their
 * `what` id, shows or dismisses mWaitDialog and parses the reply into smsCodeData.
 */
package com.jalsavel.android.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.jalsavel.android.model.Sendsms;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.WaitDialog;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

public class UserForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ed_user_phone)
    EditText ed_user_phone;
    @BindView(R.id.ed_user_verification_code)
    EditText ed_user_verification_code;
    @BindView(R.id.btn_send_verification_code)
    Button btn_send_verification_code;
    @BindView(R.id.ed_user_pwd)
    EditText ed_user_pwd;
    @BindView(R.id.ed_user_pwd_s)
    EditText ed_user_pwd_s;
    @BindView(R.id.btn_log)
    Button btn_log;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    /**
     * Filled from getIntent() in initEvents.
     */
    Intent intent;
    /**
     * Countdown driving the send-code button: it greys the button out on each tick and restores it
     * at the end.
     */
    private Countdown countdown;
    /**
     * Holds the last parsed reply from either request, since both replies reuse the Sendsms type.
     */
    Sendsms smsCodeData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_forget_pwd);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }


    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.str_user_forget_pwd));
        imag_button_close.setVisibility(View.VISIBLE);
        // The back arrow is drawn as the button's left compound drawable. setCompoundDrawables
        // needs explicit bounds, so they are set to the drawable's minimum size first.
        Drawable drawable = getResources().getDrawable( R.mipmap.image_break);
        drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables( drawable, null, null, null);
    }

    @Override
    protected void initEvents() {
        btn_send_verification_code.setOnClickListener(this);
        btn_log.setOnClickListener(this);
        imag_button_close.setOnClickListener(this);
        // Stores the launching intent in the field.
        intent = getIntent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_verification_code:
                sendPhoneCode();
                break;
            case R.id.btn_log:
                checkData();
                break;
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }

    /**
     * Rejects an empty or too-short number before any network work. The input is trimmed first, so
     * a 9-character number such as "012345678" is refused while "0123456789" passes.
     */
    private void sendPhoneCode() {
        if (TextUtils.isEmpty(ed_user_phone.getText().toString().trim())){
            toast(getString(R.string.str_error_mobile_empty));
            return;
        }
        if (ed_user_phone.getText().toString().trim().length()<10){
            toast(getString(R.string.str_ssss_ddss_error));
            return;
        }
        SendCode();

    }

    /**
     * Starts the countdown before the request is queued, so the button is locked even if the
     * request later fails. The request's `what` id is NETWORk_ADDRESS_SEND_SMS, which onSucceed
     * uses to pick this branch.
     */
    private void SendCode() {
        if(!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }

        countdown=new Countdown(60 * 1000, 1000);
        countdown.start();

        Request<String> request_code = NoHttp.createStringRequest("https://www.server.example/index.php/zapi/passport/smsvcode", RequestMethod.POST);
        request_code.add(PostData.mobile,ed_user_phone.getText().toString().trim());
        request_code.add(PostData.type,"reset");
        request_code.add(PostData.client,"android");
        // The signature is the MD5 of "android", the trimmed phone, "reset" and PostData.key
        // joined in that order. The values and their order must match the posted fields.
        request_code.add(PostData.sign, MD5.GetMD5Code("android"+ed_user_phone.getText().toString().trim()+"reset"+PostData.key));
        request_code.setConnectTimeout(10*1000);
        request_code.setReadTimeout(10*1000);
        requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_SEND_SMS,request_code,onResponseListener);
    }

    /**
     * Checks run in a fixed order and each failure stops at its own toast: phone empty, phone
     * under 10 characters, code empty, new password empty, confirmation under 6 characters, no
     * network, then passwords unequal.
     */
    private void checkData() {
        String userphone = ed_user_phone.getText().toString().trim();
        String userpwd = ed_user_pwd.getText().toString().trim();
        String userpwds = ed_user_pwd_s.getText().toString().trim();
        if (TextUtils.isEmpty(userphone)){
            toast(getString(R.string.str_ssss_ddss));
            return;
        }
        if (userphone.length()<10){
            toast(getString(R.string.str_ssss_ddss_error));
            return;
        }
        if (TextUtils.isEmpty(ed_user_verification_code.getText().toString().trim())){
            toast(getString(R.string.str_error_empty_version_code));
            return;
        }
        if (TextUtils.isEmpty(userpwd)){
            toast(getString(R.string.str_error_empity_pwd));
            return;
        }
        if (userpwds.length()<6){
            toast(getString(R.string.str_error_length_pwd));
            return;
        }
        if(!ConsUtils.isNetworkConnected(context)){
            toast(getString(R.string.str_no_network));
            return;
        }
        // Compares the untrimmed field texts, while logIn sends the trimmed values.
        if (ed_user_pwd.getText().toString().equals(ed_user_pwd_s.getText().toString())){
            logIn();
        }else {
            toast(getString(R.string.str_user_pwd_error));
        }
    }

    /**
     * Creates mWaitDialog here so onStart has a dialog to show for the reset request. SendCode
     * creates none, so for the code request the dialog depends on what the field already holds.
     */
    private void logIn() {
        mWaitDialog = new WaitDialog(this);
        Request<String> request = NoHttp.createStringRequest("https://www.server.example/index.php/zapi/passport/resetpwd", RequestMethod.POST);
        request.add(PostData.client,"android");
        request.add(PostData.mobile,ed_user_phone.getText().toString().trim());
        request.add(PostData.password_confirm,ed_user_pwd_s.getText().toString().trim());
        request.add(PostData.password,ed_user_pwd.getText().toString().trim());
        request.add(PostData.vcode,ed_user_verification_code.getText().toString().trim());
        // Signs client, trimmed phone, confirmation, password, code and PostData.key concatenated
        // in exactly that order.
        request.add(PostData.sign, MD5.GetMD5Code("android"+ed_user_phone.getText().toString().trim()+ed_user_pwd_s.getText().toString().trim()+ed_user_pwd.getText().toString().trim()+ed_user_verification_code.getText().toString().trim()+PostData.key));
        request.setConnectTimeout(10*1000);
        request.setReadTimeout(10*1000);
        requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_FORGET_PWD, request, onResponseListener);
        Log.e("url",request.url());
    }
    /**
     * Shared by both requests. onStart shows the dialog only when one exists, is hidden and the
     * activity is not finishing. onFailed and onFinish dismiss it.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only HTTP 200 replies are handled. Any other status code leaves both branches silent
            // apart from the dialog being dismissed in onFinish.
            if(what == NetWorkAddress.NETWORk_ADDRESS_SEND_SMS) {
                int responseCode = response.getHeaders().getResponseCode();
                if(responseCode == HttpURLConnection.HTTP_OK) {// 200服务器处理成功。
                    Log.e("code",response.get().toString());
                    // Parses the body with the json instance into Sendsms. A "success" result
                    // gives the sent toast, and any other result gives the error toast.
                    smsCodeData = json.fromJson(response.get().toString(), Sendsms.class);

                    if ("success".equals(smsCodeData.getResult())) {
                        toast(getString(R.string.str_sasasasarr));
                    }else {
                        toast(getString(R.string.str_sasasasarr_error));
                    }
                }
            } else if( what == NetWorkAddress.NETWORk_ADDRESS_FORGET_PWD){
                int responseCode = response.getHeaders().getResponseCode();
                if(responseCode == HttpURLConnection.HTTP_OK) {// 200服务器处理成功。
                    Log.e("register__",response.get().toString());
                    smsCodeData = json.fromJson(response.get().toString(), Sendsms.class);

                    // On success, shows the server's message and closes the screen. On any other
                    // result, shows the message and keeps the form open so the user can correct
                    // it.
                    if ("success".equals(smsCodeData.getResult())) {
                        toast(smsCodeData.getMsg());
                        defaultFinish();
                    }else {
                        toast(smsCodeData.getMsg());

                    }
                }
            }

        }

        @Override
        public void onFailed(int what, Response<String> response) {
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
            } else {// 所有错误
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }

        @Override
        public void onFinish(int what) {
            if(mWaitDialog != null && mWaitDialog.isShowing()){
                mWaitDialog.dismiss();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the queue to cancel requests whose sign is this activity. The null check covers a
        // queue that was never created.
        if (requestQueue != null) requestQueue.cancelBySign(this);
    }

    /**
     * Inner class so it can reach the activity's button. The constructor takes the total duration
     * and the tick interval in milliseconds, which SendCode sets to 60 000 and 1 000.
     */
    class Countdown extends CountDownTimer {

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // millisInFuture 总共多长时间； countDownInterval 渐变时间
        }

        /**
         * Restores the send button's background, green text and label, and makes it clickable
         * again so a new code can be requested.
         */
        @Override
        public void onFinish() {
            // 计时完毕后
            btn_send_verification_code.setBackgroundResource(R.color.color_version_code_bg);
                btn_send_verification_code.setTextColor(Color.rgb(27, 179, 91));
                btn_send_verification_code.setText(getString(R.string.str_dadas_sas));
                btn_send_verification_code.setClickable(true);
        }

        /**
         * Shows whole seconds left by integer division, e.g. 42 300 ms gives "42" followed by the
         * suffix string. The button stays unclickable on every tick.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            btn_send_verification_code.setClickable(false);
            btn_send_verification_code.setBackgroundResource(R.color.color_text_hit);
            btn_send_verification_code.setTextColor(Color.rgb(115, 115, 115));
            btn_send_verification_code.setText(millisUntilFinished / 1000 + getString(R.string.str_cut_saoda));
        }
    }
}
