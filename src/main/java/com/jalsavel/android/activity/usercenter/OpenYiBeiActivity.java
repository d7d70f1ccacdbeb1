/*
 * Converts the user's 益贝 into red packets in two server steps that share one listener. onCreate
 * calls todayinfo, and its reply stores the available amount in curMbcoin and shows it with
 * today's converted amount. Submit checks the entered amount against curMbcoin and calls
 * todayapply. The listener tells the two replies apart by the what code each request was queued
 * with, and it finishes the screen after a successful apply.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.Mbtxapply;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.Map;
import java.util.TreeMap;

/**
 * 拆益贝：把益贝拆成红包（今日信息 + 今日申请）
 */
public class OpenYiBeiActivity extends BaseActivity {

    TextView te_sendmessage_title;
    Button imag_button_close;
    TextView te_cur_mbcoin;//可拆益贝
    TextView te_today_mbcoin;//今日已拆
    EditText ed_mbcoin;
    Button btn_submit;
    /**
     * Available amount from the today-info reply; it stays null until that reply succeeds, and
     * while null submission is refused.
     */
    String curMbcoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_yi_bei);
        initViews();
        initEvents();
        // Loaded on open because submit cannot pass validation until curMbcoin is set.
        todayinfo();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        te_cur_mbcoin = (TextView) findViewById(R.id.te_cur_mbcoin);
        te_today_mbcoin = (TextView) findViewById(R.id.te_today_mbcoin);
        ed_mbcoin = (EditText) findViewById(R.id.ed_mbcoin);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText(getString(R.string.str_chai_uyi_beio));
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_submit:
                String mbcoin = ed_mbcoin.getText().toString().trim();
                // A blank field or a lone "." is rejected before any parseDouble.
                if (TextUtils.isEmpty(mbcoin) || ".".equals(mbcoin)) {
                    toast(MyjChineseConvertor.GetjChineseConvertor(this, "请输入要拆的益贝数量"));
                    return;
                }
                // The null check short-circuits, so parseDouble never runs on a missing balance;
                // with 5 available, entering 5.5 is refused and 5 is allowed.
                if (curMbcoin == null || Double.parseDouble(mbcoin) > Double.parseDouble(curMbcoin)) {
                    toast(MyjChineseConvertor.GetjChineseConvertor(this, "可拆益贝不足"));
                    return;
                }
                todayapply(mbcoin);
                break;
            default:
                break;
        }
    }

    /**
     * 今日信息：可拆益贝与今日已拆益贝
     */
    private void todayinfo() {
        // The info request carries no fields of its own, only an empty TreeMap.
        postSigned(NetWorkAddress.MEMBER_M2A_TODAY_INFO, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_M2A_TODAY_INFO, new TreeMap<String, String>(), onResponseListener);
    }

    /**
     * 今日申请：拆 red_mbcoin 个益贝
     */
    private void todayapply(String mbcoin) {
        Map<String, String> fields = new TreeMap<>();
        // The trimmed text is sent as typed, so 3.50 goes as "3.50" and is not normalised.
        fields.put(PostData.red_mbcoin, mbcoin);
        postSigned(NetWorkAddress.MEMBER_M2A_TODAY_APPLY, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_M2A_TODAY_APPLY, fields, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // A status other than 200 is ignored for both request types.
            if (response.getHeaders().getResponseCode() != 200) {
                return;
            }
            // The what code selects the parser: today info is read as Mbtxapply, and apply as the
            // plain Common result.
            if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_M2A_TODAY_INFO) {
                Mbtxapply mbtxapply = json.fromJson(response.get().toString(), Mbtxapply.class);
                if ("success".equals(mbtxapply.getResult())) {
                    // Stored before the labels are updated, so the next submit compares against
                    // the latest server value.
                    curMbcoin = mbtxapply.getData().getCur_mbcoin();
                    te_cur_mbcoin.setText(MyjChineseConvertor.GetjChineseConvertor(OpenYiBeiActivity.this, "可拆益贝:" + curMbcoin));
                    te_today_mbcoin.setText(MyjChineseConvertor.GetjChineseConvertor(OpenYiBeiActivity.this, "今日已拆益贝:" + mbtxapply.getData().getM2a_mbcoin()));
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(OpenYiBeiActivity.this, mbtxapply.getMsg()));
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_M2A_TODAY_APPLY) {
                Common common = json.fromJson(response.get().toString(), Common.class);
                if ("success".equals(common.getResult())) {
                    toast(MyjChineseConvertor.GetjChineseConvertor(OpenYiBeiActivity.this, "拆益贝成功"));
                    // On success the screen closes without reloading the today info.
                    defaultFinish();
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(OpenYiBeiActivity.this, common.getMsg()));
                }
            }
        }
    };
}
