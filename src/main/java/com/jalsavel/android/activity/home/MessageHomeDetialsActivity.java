/*
 * Shows one message whose title, content and time come from intent extras, with a back button that
 * closes the screen. onCreate binds the views, then initViews fills them and initEvents attaches
 * the back listener.
 */
package com.jalsavel.android.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.utils.MyjChineseConvertor;

public class MessageHomeDetialsActivity extends BaseActivity {
    @BindView(R.id.text_home_details)
    TextView text_home_details;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.text_home_details_time)
    TextView text_home_details_time;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_home_detials);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        intent = getIntent();
        // Only the title goes through MyjChineseConvertor.GetjChineseConvertor with this activity
        // as context; content and time are shown as passed.
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this,intent.getStringExtra("title")));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // Bounds are set because setCompoundDrawables draws the icon only within them.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        text_home_details.setText(intent.getStringExtra("content"));
        text_home_details_time.setText(intent.getStringExtra("time"));
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view given this listener, so the switch needs one case.
        switch (v.getId()) {
            case R.id.imag_button_close:     //退出
                defaultFinish();
                break;
        }
    }
}
