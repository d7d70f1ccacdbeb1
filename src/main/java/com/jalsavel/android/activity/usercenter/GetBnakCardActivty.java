/*
 * Shows the withdrawal account the caller describes and lets the user open the matching edit
 * screen. For a bank card, initViews fills the labels directly from intent extras. When the "flag"
 * extra is "alipay", the labels start empty and onCreate sends an account-list request. The reply
 * handler then finds the entry with the alipay account type, fills the labels and remembers its
 * name and number. The edit button opens BindAlipayActivity with those remembered values, or
 * AddBankCardActivity otherwise, and then closes this screen.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 已绑定的提现账户（银行卡、挖宝，或 flag=alipay 时的支付宝），右上角修改
 */
public class GetBnakCardActivty extends BaseActivity {

    TextView te_sendmessage_title;
    Button imag_button_close;
    Button btn_view_top_send;//修改
    TextView te_card_bank;
    TextView te_card_user;
    TextView te_card_number;
    TextView te_card_wabao;
    /**
     * Derived from the "flag" extra inside initViews, then read by onCreate and onClick.
     */
    boolean alipay;
    /**
     * Starts as an empty string, so the edit screen receives empty values rather than null if the
     * list reply has not arrived or held no matching account.
     */
    String alipayName = "";
    String alipayNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_bnak_card);
        initViews();
        initEvents();
        // This check works only because initViews has already set alipay from the intent; moving
        // it above initViews would always skip the request.
        if (alipay) {
            bankslist();
        }
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        btn_view_top_send = (Button) findViewById(R.id.btn_view_top_send);
        te_card_bank = (TextView) findViewById(R.id.te_card_bank);
        te_card_user = (TextView) findViewById(R.id.te_card_user);
        te_card_number = (TextView) findViewById(R.id.te_card_number);
        te_card_wabao = (TextView) findViewById(R.id.te_card_wabao);
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "提现账户"));
        btn_view_top_send.setVisibility(View.VISIBLE);
        btn_view_top_send.setText(MyjChineseConvertor.GetjChineseConvertor(this, "修改"));

        Intent intent = getIntent();
        alipay = "alipay".equals(intent.getStringExtra("flag"));
        if (!alipay) {
            String bankName = intent.getStringExtra("bankName");
            // Example: bankName "X" with bankNameSwitch "Y" displays "X Y", while an empty or
            // missing switch leaves "X" unchanged.
            if (!TextUtils.isEmpty(intent.getStringExtra("bankNameSwitch"))) {
                bankName = bankName + " " + intent.getStringExtra("bankNameSwitch");
            }
            te_card_bank.setText(MyjChineseConvertor.GetjChineseConvertor(this, bankName));
            te_card_user.setText(MyjChineseConvertor.GetjChineseConvertor(this, intent.getStringExtra("name")));
            // Prefers the "bankNumber" extra and falls back to "number", so callers that use
            // either key get the number shown.
            te_card_number.setText(intent.hasExtra("bankNumber") ? intent.getStringExtra("bankNumber") : intent.getStringExtra("number"));
            String wabao = intent.getStringExtra("wabao");
            // The extra account line keeps its layout visibility unless a non-empty value arrives.
            if (!TextUtils.isEmpty(wabao)) {
                te_card_wabao.setVisibility(View.VISIBLE);
                te_card_wabao.setText(MyjChineseConvertor.GetjChineseConvertor(this, "挖宝账号:" + wabao));
            }
        }
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_view_top_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_view_top_send:
                Intent intent;
                if (alipay) {
                    intent = new Intent(this, BindAlipayActivity.class);
                    intent.putExtra("alipay_name", alipayName);
                    intent.putExtra("alipay_no", alipayNo);
                } else {
                    intent = new Intent(this, AddBankCardActivity.class);
                }
                startActivity(intent);
                // This screen finishes right after it starts the editor, so coming back from the
                // editor does not land on a view with stale account data.
                defaultFinish();
                break;
            default:
                break;
        }
    }

    /**
     * 提现账户列表，取其中的支付宝
     */
    private void bankslist() {
        postSigned(NetWorkAddress.BANK_LIST, NetWorkAddress.NEWWORK_BANK_LIST, new TreeMap<String, String>(), onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Checking the what code lets this listener ignore any reply other than the account
            // list, and replies with any status other than 200 are ignored too.
            if (what == NetWorkAddress.NEWWORK_BANK_LIST && response.getHeaders().getResponseCode() == 200) {
                BanksList banksList = json.fromJson(response.get().toString(), BanksList.class);
                if ("success".equals(banksList.getResult())) {
                    for (BanksList.Account account : banksList.getData().getList()) {
                        // Each entry with the alipay account type overwrites the labels and stored
                        // values, so when several match, the last one in the list is shown and
                        // passed on.
                        if (PostData.acc_type_alipay.equals(account.getAcc_type())) {
                            alipayName = account.getAccname();
                            alipayNo = account.getAccount();
                            te_card_bank.setText(MyjChineseConvertor.GetjChineseConvertor(GetBnakCardActivty.this, "支付宝"));
                            te_card_user.setText(MyjChineseConvertor.GetjChineseConvertor(GetBnakCardActivty.this, alipayName));
                            te_card_number.setText(alipayNo);
                        }
                    }
                } else {
                    // A failed result shows the server message and leaves the labels empty.
                    toast(MyjChineseConvertor.GetjChineseConvertor(GetBnakCardActivty.this, banksList.getMsg()));
                }
            }
        }
    };

    /**
     * member/bankslist 的返回
     */
    static class BanksList extends Common {
        /**
         * Reply model for the account list: result and message come from Common, and data.list
         * holds the accounts that json.fromJson fills in.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        /**
         * Only the list under data is declared, because that is the only part read here.
         */
        static class DataBean {
            private List<Account> list;

            public List<Account> getList() {
                return list;
            }
        }

        /**
         * One account entry, selected by comparing acc_type against PostData.acc_type_alipay and
         * then reading its accname and account.
         */
        static class Account {
            private String acc_type;
            private String accname;
            private String account;

            public String getAcc_type() {
                return acc_type;
            }

            public String getAccname() {
                return accname;
            }

            public String getAccount() {
                return account;
            }
        }
    }
}
