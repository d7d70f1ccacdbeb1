/*
 * Submits a withdrawal of red-packet balance to an account type chosen by the caller. The
 * "Cur_adv" extra supplies the balance that is shown and used as the upper limit, and the "flag"
 * extra both picks the label and is sent as acc_type. Submit validates the amount and password
 * locally, then mbtxapply posts them through postSigned. On a success result the screen shows a
 * toast and finishes.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.Map;
import java.util.TreeMap;

/**
 * 红包提现：把可用余额提到支付宝、银行卡或挖宝账号（flag）
 */
public class OpenRedPackageActivity extends BaseActivity {

    TextView te_sendmessage_title;
    Button imag_button_close;
    TextView te_cur_adv;//可提现余额
    TextView te_account_type;//提现到
    EditText ed_money;
    EditText ed_pwd;
    Button btn_submit;
    /**
     * Available balance as a decimal string from the intent; it is compared numerically with the
     * entered amount.
     */
    String curAdv;
    /**
     * Account type code; any value other than the alipay and wabao constants is labelled as bank
     * card.
     */
    String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_red_package);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        te_cur_adv = (TextView) findViewById(R.id.te_cur_adv);
        te_account_type = (TextView) findViewById(R.id.te_account_type);
        ed_money = (EditText) findViewById(R.id.ed_money);
        ed_pwd = (EditText) findViewById(R.id.ed_pwd);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "红包提现"));

        curAdv = getIntent().getStringExtra("Cur_adv");
        flag = getIntent().getStringExtra("flag");
        te_cur_adv.setText(MyjChineseConvertor.GetjChineseConvertor(this, "可提现余额:" + curAdv));
        // If flag equals PostData.acc_type_wabao the label is 挖宝账号; null falls through to 银行卡
        // because equals is called on the constants.
        String account = PostData.acc_type_alipay.equals(flag) ? "支付宝" : PostData.acc_type_wabao.equals(flag) ? "挖宝账号" : "银行卡";
        te_account_type.setText(MyjChineseConvertor.GetjChineseConvertor(this, "提现到:" + account));
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_submit:
                String money = ed_money.getText().toString().trim();
                String pwd = ed_pwd.getText().toString().trim();
                // A lone "." passes the isEmpty check but cannot be parsed as a number, so it is
                // rejected here before parseDouble.
                if (TextUtils.isEmpty(money) || ".".equals(money)) {
                    toast(MyjChineseConvertor.GetjChineseConvertor(this, "请输入提现金额"));
                    return;
                }
                // An amount equal to the balance is allowed: with a balance of 10.00, entering 10
                // passes and 10.01 is refused.
                if (Double.parseDouble(money) > Double.parseDouble(curAdv)) {
                    toast(MyjChineseConvertor.GetjChineseConvertor(this, "可提现余额不足"));
                    return;
                }
                // The password is checked after the amount, so when both are missing the amount
                // message shows first.
                if (TextUtils.isEmpty(pwd)) {
                    toast(getString(R.string.hit_str_bank_card_user_pwd));
                    return;
                }
                mbtxapply(money, pwd);
                break;
            default:
                break;
        }
    }

    /**
     * 申请提现
     */
    private void mbtxapply(String money, String pwd) {
        // TreeMap keeps the three fields in ascending key order when they are handed to
        // postSigned.
        Map<String, String> fields = new TreeMap<>();
        fields.put(PostData.acc_type, flag);
        fields.put(PostData.mbtxpwd, pwd);
        fields.put(PostData.money, money);
        postSigned(NetWorkAddress.MEMBER_MBTXAPPLY, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_MBTXAPPLY, fields, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only a 200 reply is parsed; any other status shows nothing and keeps the form open.
            if (response.getHeaders().getResponseCode() == 200) {
                Common common = json.fromJson(response.get().toString(), Common.class);
                if ("success".equals(common.getResult())) {
                    toast(MyjChineseConvertor.GetjChineseConvertor(OpenRedPackageActivity.this, "提现申请已提交"));
                    // The screen closes only after the server reports success; on failure the
                    // entered values stay in place so the user can try again.
                    defaultFinish();
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(OpenRedPackageActivity.this, common.getMsg()));
                }
            }
        }
    };
}
