/*
 * Shows the user's area-operator status from the launching Intent and, when the user is neither an
 * operator nor under review, lets them apply to become one. initViews picks one of three states
 * from the extras. onClick checks the chosen level, the matching address extra and the job text
 * before regareacomer posts them. onResponseListener closes the screen once the server answers
 * "success". The address sent with the application is read again from the same Intent, so the
 * caller must supply addr_prov, addr_city and addr_area for both the display and the submission.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.Map;
import java.util.TreeMap;

/**
 * 运营商：已是运营商显示运营信息，审核中显示审核中，否则按所在地区申请（省/市/区县级与职务）
 */
public class PayUsersAdmistorActivity extends BaseActivity {

    TextView te_sendmessage_title;
    Button imag_button_close;
    TextView te_comer_state;
    LinearLayout ll_comer_apply;
    RadioGroup rg_comer_level;
    EditText ed_comer_job;
    Button btn_comer_apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_users_admistor);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        te_comer_state = (TextView) findViewById(R.id.te_comer_state);
        ll_comer_apply = (LinearLayout) findViewById(R.id.ll_comer_apply);
        rg_comer_level = (RadioGroup) findViewById(R.id.rg_comer_level);
        ed_comer_job = (EditText) findViewById(R.id.ed_comer_job);
        btn_comer_apply = (Button) findViewById(R.id.btn_comer_apply);
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws the drawable inside its own bounds, so without this setBounds
        // call the back icon would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText(getString(R.string.str_shop_store_yunying_title));

        Intent intent = getIntent();
        // Comparing from the literal side means a missing extra is just false, not a crash. The
        // operator state is checked first, so a user flagged "true" shows operator details even if
        // ca_apply_status is also "wait".
        if ("true".equals(intent.getStringExtra("is_areacomer"))) {
            te_comer_state.setText(MyjChineseConvertor.GetjChineseConvertor(this, "运营区域:" + intent.getStringExtra("comer_area")
                    + "\n级别:" + intent.getStringExtra("comer_area_grade")
                    + "\n职务:" + intent.getStringExtra("comer_area_job")
                    + "\n股权:" + intent.getStringExtra("comer_area_stockright")));
        } else if ("wait".equals(intent.getStringExtra("ca_apply_status"))) {
            te_comer_state.setText(getString(R.string.str_sh_ing));
        } else {
            // Province, city and area are joined with no separator, and a missing extra is
            // concatenated as the text "null".
            te_comer_state.setText(MyjChineseConvertor.GetjChineseConvertor(this, "所在地区:" + intent.getStringExtra("addr_prov")
                    + intent.getStringExtra("addr_city") + intent.getStringExtra("addr_area")));
            // Only this third state makes the application form visible, so operators and pending
            // applicants can never submit.
            ll_comer_apply.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_comer_apply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_comer_apply:
                String level;
                // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to the
                // default branch and stops with a toast.
                switch (rg_comer_level.getCheckedRadioButtonId()) {
                    case R.id.rb_comer_prov:
                        level = "prov";
                        break;
                    case R.id.rb_comer_city:
                        level = "city";
                        break;
                    case R.id.rb_comer_area:
                        level = "area";
                        break;
                    default:
                        toast(MyjChineseConvertor.GetjChineseConvertor(this, "请选择运营级别"));
                        return;
                }
                // The level string also picks the address extra. For example, checking
                // rb_comer_city gives level "city", so area is read from the extra "addr_city".
                String area = getIntent().getStringExtra("addr_" + level);
                if (TextUtils.isEmpty(area)) {
                    toast(MyjChineseConvertor.GetjChineseConvertor(this, "请先在个人资料中完善所在地区"));
                    return;
                }
                // Trimming first means a job made only of spaces counts as empty and is rejected.
                String job = ed_comer_job.getText().toString().trim();
                if (TextUtils.isEmpty(job)) {
                    toast(MyjChineseConvertor.GetjChineseConvertor(this, "请输入担任职务"));
                    return;
                }
                regareacomer(area, job, level);
                break;
            default:
                break;
        }
    }

    /**
     * 申请运营商
     */
    private void regareacomer(String area, String job, String level) {
        // A TreeMap keeps the fields ordered by key before they are handed to postSigned.
        Map<String, String> fields = new TreeMap<>();
        fields.put(PostData.area, area);
        fields.put(PostData.job, job);
        fields.put(PostData.level, level);
        postSigned(NetWorkAddress.MEMBER_REGAR_EACOMER, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_REGAR_EACOMER, fields, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only an HTTP 200 body is parsed; any other code is ignored and the screen stays
            // open.
            if (response.getHeaders().getResponseCode() == 200) {
                Common common = json.fromJson(response.get().toString(), Common.class);
                if ("success".equals(common.getResult())) {
                    toast(MyjChineseConvertor.GetjChineseConvertor(PayUsersAdmistorActivity.this, "提交成功"));
                    // The screen closes only on "success"; otherwise the server's msg is shown and
                    // the user can edit and resubmit.
                    defaultFinish();
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(PayUsersAdmistorActivity.this, common.getMsg()));
                }
            }
        }
    };
}
