/*
 * Registration screen that collects a phone number, an SMS verification code, a password twice and
 * an invitation code, and posts them to the server. The send-code button validates the phone,
 * starts a 60-second countdown that locks the button, and queues a signed SMS request. The
 * register button runs checkData, which validates the fields in a fixed order and calls logIn only
 * when all of them pass. Both requests go through the shared requestQueue with the same
 * onResponseListener, which tells them apart by their what id, shows and dismisses the wait
 * dialog, and closes the screen after a successful registration. The agreement checkbox state is
 * mirrored in isMyChecked, and requests signed with this activity are cancelled in onDestroy.
 */
package com.jalsavel.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.jalsavel.android.activity.web.RegistrationProtocolActivity;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Sendsms;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.WaitDialog;

import java.net.ProtocolException;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.btn_log)
    Button btn_log;
    @BindView(R.id.text_message)
    TextView text_message;
    @BindView(R.id.ed_user_phone)
    EditText ed_user_phone;
    @BindView(R.id.ed_invitation_code)
    EditText ed_invitation_code;
    @BindView(R.id.ed_user_verification_code)
    EditText ed_user_verification_code;
    @BindView(R.id.ed_user_pwd)
    EditText ed_user_pwd;
    @BindView(R.id.ed_user_pwd_s)
    EditText ed_user_pwd_s;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.btn_send_verification_code)
    Button btn_send_verification_code;
    @BindView(R.id.chebox_yes)
    CheckBox chebox_yes;
    Intent intent;

    /**
     * Replaced by a new timer on every send, so it holds only the most recent countdown.
     */
    private Countdown countdown;
    /**
     * Mirrors the agreement checkbox; checkData refuses to register while this is false.
     */
    public boolean isMyChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView and come before initViews, which dereferences the
        // bound fields.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.str_user_register));
        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing without bounds, so the bounds are taken from the
        // drawable's minimum size.
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void initEvents() {
        btn_send_verification_code.setOnClickListener(this);
        btn_log.setOnClickListener(this);
        imag_button_close.setOnClickListener(this);
        intent = getIntent();
        text_message.setOnClickListener(this);
        chebox_yes.setOnCheckedChangeListener(new CheckBoxListener());
        ed_user_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Changes only the invitation-code hint: a 10-character phone with an empty invitation
            // field gets the required hint, 11 characters get the other hint, and any other length
            // leaves the hint unchanged. For example, deleting the last digit of an 11-digit
            // number brings the length back to 10 and restores the required hint if the code is
            // still empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 10) {
                    if (TextUtils.isEmpty(ed_invitation_code.getText().toString().trim())) {
                        ed_invitation_code.setHint(getResources().getString(R.string.str_sasdadada_dd_phone_must));
                    }
                }
                if (s.length() == 11) {
                    ed_invitation_code.setHint(getResources().getString(R.string.str_sasdadada_dd_phone));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
            case R.id.text_message:
                Intent intent = new Intent(this, RegistrationProtocolActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks only that the trimmed phone is non-empty and at least 10 characters long, so longer
     * input passes; a 12-digit entry, for example, reaches SendCode.
     */
    private void sendPhoneCode() {
        if (!TextUtils.isEmpty(ed_user_phone.getText().toString().trim())) {
            if (ed_user_phone.getText().toString().trim().length() < 10) {
                toast(getString(R.string.str_error_mobile));
            } else {
                SendCode();
            }
        } else {
            toast(getString(R.string.str_error_mobile_empty));
        }
    }

    /**
     * The countdown starts before the request is queued, so the button stays locked for 60 seconds
     * whether or not the SMS request succeeds.
     */
    private void SendCode() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // 60000 ms in total with a 1000 ms tick, so the label counts down about one second at
            // a time.
            countdown = new Countdown(60000, 1000);
            countdown.start();

            Request<String> request = NoHttp.createStringRequest("https://api.example/index.php/zapi/passport/smsvcode", RequestMethod.POST);
            request.add(PostData.mobile, ed_user_phone.getText().toString().trim());
            request.add(PostData.type, "signup");//判断发送注册短信
            request.add(PostData.client, PostData.android);
            // The signature is the MD5 of the client value, the phone, the literal type and the
            // shared key, joined in that order. It must use the same trimmed phone and type string
            // that are sent in the fields above.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + ed_user_phone.getText().toString().trim() + "signup" + PostData.key));
            request.setConnectTimeout(1000 * 10);
            request.setReadTimeout(1000 * 10);

            // The what id NETWORk_ADDRESS_SEND_SMS is what lets onResponseListener tell this reply
            // apart from the registration reply.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_SEND_SMS, request, onResponseListener);

        }

    }

    /**
     * Drives the send-code button: while ticking it is grey, unclickable and shows the seconds
     * left; when finished it turns green and becomes clickable again.
     */
    class Countdown extends CountDownTimer {

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            btn_send_verification_code.setBackgroundResource(R.color.color_version_code_bg);
            btn_send_verification_code.setTextColor(Color.rgb(27, 179, 91));
            btn_send_verification_code.setText(getString(R.string.str_dadas_sas));
            btn_send_verification_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_send_verification_code.setClickable(false);
            btn_send_verification_code.setBackgroundResource(R.color.color_text_hit);
            btn_send_verification_code.setTextColor(Color.rgb(115, 115, 115));
            // Integer division truncates, so 59400 ms remaining shows 59.
            btn_send_verification_code.setText((millisUntilFinished / 1000) + getString(R.string.str_cut_saoda));

        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: the phone is present
     * and at least 10 characters long, the verification code is present, the password is present,
     * the confirmation is at least 6 characters, the invitation code is given for 10-character
     * phones, the network is up, the agreement is ticked, and the two passwords are equal. logIn
     * runs only when every check passes.
     */
    private void checkData() {
        String userPhone = ed_user_phone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            toast(getString(R.string.str_ssss_ddss));
        } else {
            if (userPhone.length() < 10) {
                toast(getString(R.string.str_ssss_ddss_error));

            } else {
                if (TextUtils.isEmpty(ed_user_verification_code.getText().toString().trim())) {
                    toast(getString(R.string.str_error_empty_version_code));
                } else {
                    if (TextUtils.isEmpty(ed_user_pwd.getText().toString().trim())) {
                        toast(getString(R.string.str_error_empity_pwd));
                    } else {
                        if (ed_user_pwd_s.getText().toString().trim().length() < 6) {
                            toast(getString(R.string.str_error_length_pwd));
                        } else {
                            // A 10-character phone makes the invitation code mandatory; the early
                            // return skips the network, agreement and password-match checks.
                            if (userPhone.length() == 10) {
                                if (TextUtils.isEmpty(ed_invitation_code.getText().toString().trim())) {
                                    toast(getString(R.string.str_error_empty_inversion_code));
                                    return;
                                }
                                ed_invitation_code.setHint(getResources().getString(R.string.str_sasdadada_dd_phone_must));
                            }

                            if (!ConsUtils.isNetworkConnected(context)) {
                                toast(getString(R.string.str_no_network));
                            } else {
                                if (!isMyChecked) {
                                    toast(getString(R.string.str_agarent));
                                } else {
                                    // Compares the raw, untrimmed texts, whereas logIn sends the
                                    // trimmed values.
                                    if (ed_user_pwd.getText().toString().equals(ed_user_pwd_s.getText().toString())) {
                                        logIn();
                                    } else {
                                        toast(getString(R.string.str_user_pwd_error));
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Creates a fresh wait dialog before queueing so that onStart has one to show; onFailed and
     * onFinish dismiss it.
     */
    private void logIn() {
        mWaitDialog = new WaitDialog(this);
        Request<String> request = NoHttp.createStringRequest("https://api.example/index.php/zapi/passport/signup", RequestMethod.POST);
        request.add(PostData.client, PostData.android);
        request.add(PostData.mobile, ed_user_phone.getText().toString().trim());
        request.add(PostData.password, ed_user_pwd.getText().toString().trim());
        request.add(PostData.password_confirm, ed_user_pwd_s.getText().toString().trim());
        request.add(PostData.rcom_number, ed_invitation_code.getText().toString().trim());
        // Digest order is client, phone, password, confirmation, invitation code, verification
        // code, key, all trimmed to match the posted fields. The verification code is part of the
        // digest even though its field is added after this line.
        request.add(PostData.sign,
                MD5.GetMD5Code(PostData.android
                        + ed_user_phone.getText().toString().trim()
                        + ed_user_pwd.getText().toString().trim()
                        + ed_user_pwd_s.getText().toString().trim()
                        + ed_invitation_code.getText().toString().trim()
                        + ed_user_verification_code.getText().toString().trim()
                        + PostData.key
                )
        );

        request.add(PostData.vcode, ed_user_verification_code.getText().toString().trim());
        request.setConnectTimeout(1000 * 10);
        request.setReadTimeout(1000 * 10);
        requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_DO_REG, request, onResponseListener);
        Log.e("url", request.url());

    }

    /**
     * Shared by both requests; every callback tells them apart only through what.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Shows the dialog only if one exists and the activity is not finishing. This activity
            // creates one only in logIn.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == NetWorkAddress.NETWORk_ADDRESS_SEND_SMS) {
                int responseCode = response.getHeaders().getResponseCode();
                // Replies with any status other than 200 are ignored here, with no toast.
                if (responseCode == 200) {
                    Log.e("code", response.get().toString());
                    // Both replies are parsed into the same Sendsms model and kept in smsCodeData;
                    // only a result of exactly "success" counts as success.
                    smsCodeData = json.fromJson(response.get().toString(), Sendsms.class);
                    if ("success".equals(smsCodeData.getResult())) {
                        toast(getString(R.string.str_sasasasarr));
                    } else {
                        toast(getString(R.string.str_sasasasarr_error));
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESS_DO_REG) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    Log.e("register__", response.get().toString());
                    smsCodeData = json.fromJson(response.get().toString(), Sendsms.class);
                    // On success the server message is shown and the screen closes; on failure
                    // only the message is shown, so the user can try again.
                    if ("success".equals(smsCodeData.getResult())) {
                        toast(smsCodeData.getMsg());
                        defaultFinish();
                    } else {
                        toast(smsCodeData.getMsg());
                    }
                }

            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every branch, including the fallback, does the same thing: it dismisses the wait
            // dialog if it is showing, and no error is shown to the user.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();

            } else if (exception instanceof TimeoutError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();

            } else if (exception instanceof UnKnownHostError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();

            } else if (exception instanceof URLError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();

            } else if (exception instanceof NotFoundCacheError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            }
        }

        @Override
        public void onFinish(int what) {
            // Runs after both success and failure, so the dialog is dismissed here even when
            // onFailed has already done it.
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();

        }
    };


    /**
     * Copies the checked state into isMyChecked on every change.
     */
    class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                isMyChecked = true;
            } else {
                isMyChecked = false;
            }

        }
    }

    /**
     * Holds the last parsed reply from either request.
     */
    Sendsms smsCodeData;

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
        // Cancels any queued requests whose sign is this activity.
        if (requestQueue != null) {
            requestQueue.cancelBySign(this);
        }
    }
}
