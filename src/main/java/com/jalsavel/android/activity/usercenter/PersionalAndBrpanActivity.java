/*
 * Lets the user pick which kind of shop to open and starts PersioanlActivity for it. Both shop
 * buttons open the same activity and differ only in the "type" extra, "persional" or "brand",
 * which that activity reads. This screen is not finished when it launches the next one, so Back
 * returns here.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.utils.MyjChineseConvertor;

/**
 * 开通店铺：选择个人店铺或品牌店铺，再去填写入驻资料
 */
public class PersionalAndBrpanActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    Button btn_shop_persional;
    Button btn_shop_brand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_persional_and_brpan);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        btn_shop_persional = (Button) findViewById(R.id.btn_shop_persional);
        btn_shop_brand = (Button) findViewById(R.id.btn_shop_brand);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "开通店铺"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Bounds must be set before setCompoundDrawables, which uses them as given; unset bounds
        // leave the icon invisible.
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        // The back button is made visible here, and initEvents wires its click to defaultFinish.
        imag_button_close.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_shop_persional.setOnClickListener(this);
        btn_shop_brand.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_shop_persional:
                // The extra value, not the target class, is what tells the two shop kinds apart;
                // the spellings "persional" and "brand" must match what PersioanlActivity compares
                // against.
                Intent intent = new Intent(this, PersioanlActivity.class);
                intent.putExtra("type", "persional");
                startActivity(intent);
                break;
            case R.id.btn_shop_brand:
                Intent intent2 = new Intent(this, PersioanlActivity.class);
                intent2.putExtra("type", "brand");
                startActivity(intent2);
                break;
            default:
                break;
        }
    }
}
