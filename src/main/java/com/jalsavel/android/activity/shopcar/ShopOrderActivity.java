/*
 * Hosts the shop's order list. initViews sets the title from the "title" extra and adds an
 * OrderOnLineFragment into shop_order_content. It forwards the "user_online" extra as the fragment
 * argument of the same name, and the fragment then handles the listing. The back button only
 * closes the page.
 */
package com.jalsavel.android.activity.shopcar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.frament.OrderOnLineFragment;
import com.jalsavel.android.utils.MyjChineseConvertor;

/**
 * 店铺订单：订单列表页（OrderOnLineFragment）按 user_online 类型（shop_online）列出本店订单
 */
public class ShopOrderActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, getIntent().getStringExtra("title")));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        OrderOnLineFragment orderFragment = new OrderOnLineFragment();
        Bundle bundle = new Bundle();
        // The value is copied through unchanged; if the extra is missing, the argument is null.
        bundle.putString("user_online", getIntent().getStringExtra("user_online"));
        orderFragment.setArguments(bundle);
        // A fragment is added each time initViews runs, which happens once per onCreate.
        getSupportFragmentManager().beginTransaction().add(R.id.shop_order_content, orderFragment).commit();
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imag_button_close) {
            defaultFinish();
        }
    }
}
