/*
 * Shows the order ids passed in the "order_id" extra together with a pay button. setResult is
 * called while the views are built, before any click, so the caller receives RESULT_OK through the
 * close button, the back key or any other exit.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.utils.MyjChineseConvertor;

/**
 * 订单支付：显示待付订单号与支付方式（支付宝 / 微信）。
 * 此处没有支付服务（计费服务的替身）：付款只提示支付服务不可用，不会把订单标为已付。
 * 订单已创建，离开本页即回报 RESULT_OK，确认订单页随之关闭。
 */
public class ShoppingCartActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    TextView te_cart_orders;
    Button btn_cart_pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        te_cart_orders = (TextView) findViewById(R.id.te_cart_orders);
        btn_cart_pay = (Button) findViewById(R.id.btn_cart_pay);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "订单支付"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        // Only the prefix goes through the converter, and the ids are joined with newlines. For
        // example, ids 1001 and 1002 show as the prefix followed by 1001, then 1002 on the next
        // line.
        te_cart_orders.setText(MyjChineseConvertor.GetjChineseConvertor(this, "订单号：")
                + TextUtils.join("\n", getIntent().getStringArrayListExtra("order_id")));
        // This sits in setup rather than in a payment step, so no click is needed for the caller
        // to see RESULT_OK.
        setResult(RESULT_OK);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_cart_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_cart_pay:
                // No request is sent from this button, and nothing on the page changes after the
                // toast.
                toast(MyjChineseConvertor.GetjChineseConvertor(this, "支付服务在此不可用"));
                break;
            default:
                break;
        }
    }
}
