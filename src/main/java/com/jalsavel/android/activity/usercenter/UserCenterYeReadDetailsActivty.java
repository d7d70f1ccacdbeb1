/*
 * Balance-detail menu with three rows: today, this month and all. Each row opens WaitMoneyActivity
 * with a "dateType" extra of "day", "month" or "all". Nothing is loaded on this page itself, and
 * the close button leaves through defaultFinish.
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
 * 余额明细：按今日、本月、全部打开红包记录（WaitMoneyActivity）
 */
public class UserCenterYeReadDetailsActivty extends BaseActivity {

    TextView te_sendmessage_title;
    Button imag_button_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_ye_read_details);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws only drawables that already have bounds, so the bounds are
        // set from the icon's minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "余额明细"));
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        // The three rows are looked up only to attach listeners. No field keeps them, and onClick
        // tells them apart by view id.
        findViewById(R.id.te_detail_day).setOnClickListener(this);
        findViewById(R.id.te_detail_month).setOnClickListener(this);
        findViewById(R.id.te_detail_all).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.te_detail_day:
                // The three rows differ only in the dateType string passed on.
                openList("day");
                break;
            case R.id.te_detail_month:
                openList("month");
                break;
            case R.id.te_detail_all:
                openList("all");
                break;
            default:
                break;
        }
    }

    /**
     * Starts the list without expecting a result and without finishing, so this menu stays beneath
     * it on the back stack.
     */
    private void openList(String dateType) {
        Intent intent = new Intent(this, WaitMoneyActivity.class);
        intent.putExtra("dateType", dateType);
        startActivity(intent);
    }
}
