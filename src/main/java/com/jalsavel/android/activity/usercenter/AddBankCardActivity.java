/*
 * Binds a withdrawal account for the user: a bank card, or in the Taiwan build a wabao account.
 * Views are injected by ButterKnife, and initViews hides the bank-only rows when
 * ConsUtils.isTaiwan() is true. The SMS button sends a code to the saved phone number and starts a
 * 60-second countdown on success. The add button validates the inputs in order and then calls
 * saveWabao or saveTxInfo. One listener handles all replies and tells the SMS reply apart by its
 * what id.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import java.util.Map;
import java.util.TreeMap;

/**
 * 添加提现银行卡（台湾版：绑定挖宝账号）
 */
public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.re_add_bank_1)
    LinearLayout rlBankName;//开户行一行
    @BindView(R.id.re_add_bank_3)
    LinearLayout rlBankUserName;//持卡人一行
    @BindView(R.id.ed_bank_name)
    AutoCompleteTextView ed_bank_name;//开户银行
    @BindView(R.id.ed_bank_card)
    EditText ed_bank_card;//卡号（台湾版为挖宝账号）
    @BindView(R.id.ed_bank_name_switch)
    EditText ed_bank_name_switch;//开户支行
    @BindView(R.id.ed_bank_card_user)
    EditText ed_bank_card_user;//持卡人
    /**
     * Password entered twice: this field and ed_bank_card_pwd_ago must match, and each must be at
     * least 6 characters.
     */
    @BindView(R.id.ed_bank_card_pwd)
    EditText ed_bank_card_pwd;
    @BindView(R.id.ed_bank_card_pwd_ago)
    EditText ed_bank_card_pwd_ago;
    @BindView(R.id.te_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.btn_send_sms)
    Button btn_send_sms;
    @BindView(R.id.ed_sms_code)
    EditText ed_sms_code;
    @BindView(R.id.code_txt)
    TextView codeTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        // bind must come before initViews, which uses the injected views.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        // In the Taiwan build the bank name and card holder rows are hidden, and checkParams skips
        // them. Only the account, the two passwords and the SMS code are then needed.
        if (ConsUtils.isTaiwan()) {//台湾版只绑定挖宝账号
            te_sendmessage_title.setText(getString(R.string.str_wabao));
            mTvBankCard.setText(MyjChineseConvertor.GetjChineseConvertor(this, "挖宝账号"));
            rlBankName.setVisibility(View.GONE);
            rlBankUserName.setVisibility(View.GONE);
        } else {
            te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "添加银行卡"));
        }
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_send_sms.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_send_sms:
                // The number comes from the PHONE preference; if it is empty, the tap does nothing
                // and shows no message.
                if (!TextUtils.isEmpty(SharePreferencesUtil.getStr(this, "PHONE"))) {
                    sendCode(SharePreferencesUtil.getStr(this, "PHONE"));
                }
                break;
            case R.id.btn_add:
                checkParams();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so the user sees one
     * error at a time.
     */
    private void checkParams() {
        boolean taiwan = ConsUtils.isTaiwan();
        String bankName = ed_bank_name.getText().toString().trim();
        String bankCard = ed_bank_card.getText().toString().trim();
        String cardUser = ed_bank_card_user.getText().toString().trim();
        String pwd = ed_bank_card_pwd.getText().toString().trim();
        String pwd2 = ed_bank_card_pwd_ago.getText().toString().trim();
        String smsCode = ed_sms_code.getText().toString().trim();
        if (!taiwan && TextUtils.isEmpty(bankName)) {
            toast(MyjChineseConvertor.GetjChineseConvertor(this, "请输入开户银行"));
            return;
        }
        if (TextUtils.isEmpty(bankCard)) {
            toast(MyjChineseConvertor.GetjChineseConvertor(this, taiwan ? "请输入挖宝账号" : "请输入银行卡号"));
            return;
        }
        if (!taiwan && TextUtils.isEmpty(cardUser)) {
            toast(MyjChineseConvertor.GetjChineseConvertor(this, "请输入持卡人姓名"));
            return;
        }
        // Length is counted after trimming: "12345" (5 characters) is rejected, while "123456"
        // passes.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
            toast(getString(R.string.hit_str_bank_card_user_pwd));
            return;
        }
        if (TextUtils.isEmpty(pwd2) || pwd2.length() < 6) {
            toast(getString(R.string.hit_str_bank_card_user_pwd_ago));
            return;
        }
        // Both entries passed the length check, but they must still be identical.
        if (!pwd.equals(pwd2)) {
            toast(MyjChineseConvertor.GetjChineseConvertor(this, "两次输入密码不一致"));
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            toast(getString(R.string.hit_str_bank_card_user_sms));
            return;
        }
        // The branch uses the isTaiwan result taken at the start, so the request sent matches the
        // fields that were checked.
        if (taiwan) {
            saveWabao(bankCard, pwd, smsCode);
        } else {
            // The branch name is read here but never checked, so an empty value is sent as it is.
            saveTxInfo(bankName, ed_bank_name_switch.getText().toString().trim(), cardUser, bankCard, pwd, smsCode);
        }
    }

    private void sendCode(String mobile) {
        // With no network, only a toast appears and no request is made.
        if (ConsUtils.isNetworkConnected(context)) {
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.SEND_SMS, RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.mobile, mobile);
            request.add(PostData.type, PostData.type_register);
            // sign is the MD5 of android, mobile, type_register and key concatenated in that order
            // with no separators; the same mobile and type values are also sent as fields.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + mobile + PostData.type_register + PostData.key));
            request.setConnectTimeout(10 * 1000);
            request.setReadTimeout(10 * 1000);
            // Goes straight onto requestQueue rather than through postSigned, tagged with
            // NETWORk_ADDRESS_SEND_SMS as its what so the listener can pick it out.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_SEND_SMS, request, onResponseListener);
        } else {
            toast(getString(R.string.str_no_network));
        }
    }

    /**
     * 保存提现银行卡
     */
    private void saveTxInfo(String bankName, String bankSubName, String cardUser, String bankCard, String pwd, String vcode) {
        // Fields go into a TreeMap and are iterated in key order; "bank_sub_name" is a literal key
        // rather than a PostData constant.
        Map<String, String> fields = new TreeMap<>();
        // acc_type always carries PostData.acc_type_data for a bank card.
        fields.put(PostData.acc_type, PostData.acc_type_data);
        fields.put(PostData.bank_accname, cardUser);
        fields.put(PostData.bank_card, bankCard);
        fields.put(PostData.bank_name, bankName);
        fields.put("bank_sub_name", bankSubName);
        fields.put(PostData.mbtxpwd, pwd);
        fields.put(PostData.vcode, vcode);
        postSigned(NetWorkAddress.MEMBER_SAVE_TX_INFO, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_SAVE_TX_INFO, fields, onResponseListener);
    }

    /**
     * 保存挖宝账号
     */
    private void saveWabao(String wabao, String pwd, String vcode) {
        // Only the password, SMS code and account are sent; this branch sends no bank name or
        // holder.
        Map<String, String> fields = new TreeMap<>();
        fields.put(PostData.mbtxpwd, pwd);
        fields.put(PostData.vcode, vcode);
        fields.put(PostData.wabao, wabao);
        postSigned(NetWorkAddress.SAVE_WABAO, NetWorkAddress.NETWORk_ADDRESSSTART_SAVE_WABAO, fields, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Non-200 replies are dropped silently, for the SMS request and the save requests
            // alike.
            if (response.getHeaders().getResponseCode() != 200) {
                return;
            }
            // Any what other than the SMS id, including both save requests, is parsed as Common.
            if (what == NetWorkAddress.NETWORk_ADDRESS_SEND_SMS) {
                Sendsms sendsms = json.fromJson(response.get().toString(), Sendsms.class);
                if ("success".equals(sendsms.getResult())) {
                    // 60 * 1000 ms in total with a tick every 1000 ms, so the button counts down
                    // for one minute.
                    new Countdown(60 * 1000, 1000).start();
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(AddBankCardActivity.this, sendsms.getMsg()));
                }
            } else {
                Common common = json.fromJson(response.get().toString(), Common.class);
                if ("success".equals(common.getResult())) {
                    // A saved account closes the page; a failure keeps the form filled and toasts
                    // the server's msg.
                    defaultFinish();
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(AddBankCardActivity.this, common.getMsg()));
                }
            }
        }
    };

    /**
     * A non-static inner class, so it reaches btn_send_sms through the enclosing activity.
     */
    class Countdown extends CountDownTimer {

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_send_sms.setText(MyjChineseConvertor.GetjChineseConvertor(AddBankCardActivity.this, "点击可重新获取"));
            // Clickability is restored only when the full countdown ends.
            btn_send_sms.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_send_sms.setClickable(false);
            // Integer division of the remaining time: 42750 ms shows "42" followed by the
            // converted suffix.
            btn_send_sms.setText(millisUntilFinished / 1000 + MyjChineseConvertor.GetjChineseConvertor(AddBankCardActivity.this, "秒后重新获取"));
        }
    }
}
