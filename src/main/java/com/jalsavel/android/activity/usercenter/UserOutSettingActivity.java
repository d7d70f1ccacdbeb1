/*
 * Security settings page with two actions. The password row opens UserForgetPwdActivity, and the
 * logout button calls the inherited logError with this activity. The close button leaves through
 * defaultFinish, and the page keeps no state and sends no request.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.activity.UserForgetPwdActivity;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.utils.MyjChineseConvertor;

/**
 * 安全设置：修改登录密码、退出登录
 */
public class UserOutSettingActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    TextView te_out_setting_pwd;
    Button btn_out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_out_setting);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        te_out_setting_pwd = (TextView) findViewById(R.id.te_out_setting_pwd);
        btn_out = (Button) findViewById(R.id.btn_out);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "安全设置"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws only drawables that already have bounds, so the back icon's
        // bounds are set from its minimum size before it is attached.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        te_out_setting_pwd.setOnClickListener(this);
        btn_out.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.te_out_setting_pwd:
                // Password change reuses UserForgetPwdActivity, and this page stays open beneath
                // it.
                startActivity(new Intent(this, UserForgetPwdActivity.class));
                break;
            case R.id.btn_out:
                // Logout is handed entirely to logError; this page does nothing after the call.
                logError(this);
                break;
            default:
                break;
        }
    }
}
