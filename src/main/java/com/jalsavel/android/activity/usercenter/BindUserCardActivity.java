/*
 * Lets the user pick a bank card or Alipay for withdrawals, using the GetUserinfoDataMember passed
 * in the "userInfo" extra. If the matching account is already on record, the click handler opens
 * GetBnakCardActivty; otherwise it opens the screen that adds a card or binds Alipay. A bank card
 * counts as bound when its bank name is non-empty, and Alipay counts as bound when its number is
 * non-empty.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.model.data.GetUserinfoDataMember;

public class BindUserCardActivity extends BaseActivity{

    @BindView(R.id.btn_view_top_send)
    Button btnViewTopSend;
    @BindView(R.id.imag_button_close)
    Button imagButtonClose;
    @BindView(R.id.te_sendmessage_title)
    TextView teSendmessageTitle;
    /**
     * Null when the extra is absent; in that case both options lead to the add or bind screens.
     */
    private GetUserinfoDataMember userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_user_card);
        ButterKnife.bind(this);
        // Read once in onCreate, before any click can reach onViewClicked.
        userInfo = (GetUserinfoDataMember) getIntent().getSerializableExtra("userInfo");
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        imagButtonClose.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imagButtonClose.setCompoundDrawables(drawable, null, null, null);
        teSendmessageTitle.setText(getString(R.string.str_bind_luckmoney));
    }

    @Override
    protected void initEvents() {
        // nothing
    }


    @Override
    public void onClick(View v) {
        // nothing
    }

    @OnClick({R.id.imag_button_close, R.id.tv_bind_unionpay, R.id.tv_bind_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imag_button_close:
                // 关闭
                finish();
                break;
            case R.id.tv_bind_unionpay:
                // 银联
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getBank_name())) {
                    // 去提现列表
                    Intent intent = new Intent(this, GetBnakCardActivty.class);
                    // The account name, card number, bank name and sub-bank name travel under
                    // these keys; only the bank name was checked for emptiness.
                    intent.putExtra("name", userInfo.getBank_accname());
                    intent.putExtra("bankNumber", userInfo.getBank_card());
                    intent.putExtra("bankName", userInfo.getBank_name());
                    intent.putExtra("bankNameSwitch", userInfo.getBank_sub_name());
                    startActivity(intent);
                } else {
                    // 去添加银行卡
                    Intent intent = new Intent(this, AddBankCardActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_bind_alipay:
                // 支付宝
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getAlipay_no())) {
                    // 提现列表
                    Intent intent = new Intent(this, GetBnakCardActivty.class);
                    // Only the flag is passed here; no Alipay name or number goes with it.
                    intent.putExtra("flag", "alipay");
                    startActivity(intent);
                } else {
                    // 去绑定支付宝
                    Intent intent = new Intent(this, BindAlipayActivity.class);
                    // Opened without alipay_name or alipay_no extras, so BindAlipayActivity starts
                    // with those fields empty.
                    startActivity(intent);
                }
                break;
        }
    }
}
