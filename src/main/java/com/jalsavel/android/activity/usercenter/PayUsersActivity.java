/*
 * Shows a shop's name and discount percentage from intent extras and takes an amount to pay. No
 * payment is made: an empty amount brings a prompt for one, and any other input only shows that
 * the payment service is unavailable, so nothing is sent or recorded.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.utils.MyjChineseConvertor;

/**
 * 向店铺买单（线下付款）：显示店名与让利比例，输入金额付款。
 * 此处没有支付服务（计费服务的替身）：付款只提示支付服务不可用，不会记为已付。
 */
public class PayUsersActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    TextView te_pay_red_percent;
    EditText ed_pay_money;
    Button btn_pay_users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_users);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        te_pay_red_percent = (TextView) findViewById(R.id.te_pay_red_percent);
        ed_pay_money = (EditText) findViewById(R.id.ed_pay_money);
        btn_pay_users = (Button) findViewById(R.id.btn_pay_users);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, getIntent().getStringExtra("name")));
        // Only the label goes through MyjChineseConvertor; the percentage extra and "%" are
        // appended after conversion, so an extra of "10" ends the text with 10%.
        te_pay_red_percent.setText(MyjChineseConvertor.GetjChineseConvertor(this, "让利比例：") + getIntent().getStringExtra("red_dis_percent") + "%");
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_pay_users.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_pay_users:
                // Only emptiness is checked; the amount is not parsed or range-checked before the
                // unavailable message.
                if (TextUtils.isEmpty(ed_pay_money.getText().toString().trim())) {
                    toast(MyjChineseConvertor.GetjChineseConvertor(this, "请输入付款金额"));
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(this, "支付服务在此不可用"));
                }
                break;
            default:
                break;
        }
    }
}
