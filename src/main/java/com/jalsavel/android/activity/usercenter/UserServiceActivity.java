/*
 * Shows whether the member is a service provider, based on the "type" extra, and offers a contact
 * button that calls MyApplication.startSobot. The status is decided once while the views are
 * built, and no request is made.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.application.MyApplication;
import com.jalsavel.android.utils.MyjChineseConvertor;

/**
 * 服务商：type 为 "success" 时已是服务商，否则请联系客服申请
 */
public class UserServiceActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    TextView te_user_service_state;
    Button btn_user_service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_service);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        te_user_service_state = (TextView) findViewById(R.id.te_user_service_state);
        btn_user_service = (Button) findViewById(R.id.btn_user_service);
        // The title comes straight from a string resource and skips the converter used for the
        // status text.
        te_sendmessage_title.setText(getString(R.string.str_shop_store_service_title));
        // Only an extra equal to "success" shows the provider text. Any other value, or a missing
        // extra, gives the text asking the member to apply through customer service.
        te_user_service_state.setText(MyjChineseConvertor.GetjChineseConvertor(this,
                "success".equals(getIntent().getStringExtra("type")) ? "您已是服务商" : "您还不是服务商，请联系客服申请"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws only drawables that already have bounds, so they are set from
        // the icon's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_user_service.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_user_service:
                // The button does the same thing whichever status is shown.
                MyApplication.startSobot();
                break;
            default:
                break;
        }
    }
}
