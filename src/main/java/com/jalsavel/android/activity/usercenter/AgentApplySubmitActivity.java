/*
 * Lets a member apply for one of two agent types by ticking a checkbox and entering a referrer
 * phone number, then posts the application to the server. onCreate inflates the layout and calls
 * initViews, which finds the views and wires the listeners. The submit click runs checkParams,
 * which only calls regunlimited when both inputs are present. regunlimited builds a signed POST
 * from shared-preference values and queues it on requestQueue under NEWWORK_APPLY_MEMBER_AGENT.
 * The response listener shows and hides mWaitDialog, and on a "success" result opens MainActivity
 * and closes this screen. agentType is the state shared by the checkbox listeners, the validation
 * and the request.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.StringUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.net.ProtocolException;

/**
 * 无限代理商申请
 */
public class AgentApplySubmitActivity extends BaseActivity {

    Button btnViewTopSend;
    Button imag_button_close;
    TextView te_sendmessage_title;
    EditText applyPhone;
    TextView agentName;//代理商姓名
    TextView applyDate;//申请日期
    CheckBox dlCb;//代理
    CheckBox hhCb;//合伙人
    Button applySubmitBtn;
    String sharePhone;//推荐人手机号码
    /**
     * 1 when the dlCb checkbox is ticked, 2 for hhCb, 0 when neither is; checkParams refuses 0.
     */
    private int agentType = 0;//0：未选择

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_apply_agent);
        // initViews is called directly here; initEvents is empty, so all listener wiring lives in
        // initViews.
        initViews();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        btnViewTopSend = (Button) findViewById(R.id.btn_view_top_send);

        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        applyPhone = (EditText) findViewById(R.id.apply_phone);//推荐人手机号码
        agentName = (TextView) findViewById(R.id.agent_name);
        applyDate = (TextView) findViewById(R.id.apply_date_txt);
        applySubmitBtn = (Button) findViewById(R.id.apply_submit_btn);
        dlCb = (CheckBox) findViewById(R.id.agent_dl_cb);
        hhCb = (CheckBox) findViewById(R.id.agent_hh_cb);

        // The activity itself handles these two buttons; onClick dispatches on the view id.
        applySubmitBtn.setOnClickListener(this);
        imag_button_close.setOnClickListener(this);

        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.cg_arrow_left);
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);


        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "代理商"));

        // The name field shows the value stored under "PHONE" in shared preferences.
        agentName.setText(SharePreferencesUtil.getStr(this, "PHONE"));

        // The current time string is reformatted to a year-month-day date for display.
        applyDate.setText(StringUtil.getYMDDateS(StringUtil.getCurTimeStr()));//申请日期

        // The two checkboxes behave as a single choice: ticking one unticks the other. setChecked
        // does not fire the other box's OnClickListener, so agentType keeps the new value.
        // Example: tick dlCb, giving 1; then tick hhCb, giving 2 while dlCb is unticked and
        // agentType stays 2.
        dlCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlCb.isChecked()) {
                    agentType = 1;

                    hhCb.setChecked(false);
                } else {
                    // Unticking the current choice leaves no type selected.
                    agentType = 0;
                }
            }
        });
        hhCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hhCb.isChecked()) {
                    agentType = 2;
                    dlCb.setChecked(false);
                } else {
                    agentType = 0;
                }
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_submit_btn:
                checkParams();
                break;
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }

    /**
     * 验证参数
     */
    private void checkParams() {
        Log.e("Type:", agentType + "");
        sharePhone = applyPhone.getText().toString();

        // The type is checked before the phone, so when both are missing only the type message
        // appears.
        if (agentType == 0) {
            toast(getString(R.string.str_apply_type));
            return;
        }

        // TextUtils.isEmpty only rejects null or zero length, so a whitespace-only number passes.
        if (TextUtils.isEmpty(sharePhone)) {
            toast(getString(R.string.str_share_phone));
            return;
        }

        regunlimited();//提交申请


    }


    /**
     * 申请无限代理
     */
    private void regunlimited() {
        // Connectivity is checked before the dialog is created, so an offline attempt shows only
        // the toast.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }
        // A new dialog is made for every submission; onStart shows it and onFinish dismisses it.
        mWaitDialog = new WaitDialog(this);

        Request<String> request = NoHttp.createStringRequest("https://www.api-host.example/index.php/zapi/member/regunlimited", RequestMethod.POST);
        request.add(PostData.client, PostData.android);
        request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
        // The memtoken parameter carries the value stored under "USER_MOBILE".
        request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
        request.add(PostData.u_member, applyPhone.getText().toString());
        request.add(PostData.unlimited_type, agentType);
        // The signature is the MD5 of the sent values joined in this exact order, with
        // PostData.key appended last. Example: agentType 2 contributes the character "2". Adding,
        // removing or reordering a parameter means changing this concatenation to match.
        request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + applyPhone.getText().toString() + agentType + PostData.key));//加签

        // Connect and read timeouts are each 10 seconds; expiry arrives in onFailed as a
        // TimeoutError.
        request.setConnectTimeout(10 * 1000);
        request.setReadTimeout(10 * 1000);
        // The what code passed here is the one onSucceed compares against.
        requestQueue.add(NetWorkAddress.NEWWORK_APPLY_MEMBER_AGENT, request, onResponseListener);
    }


    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            if (mWaitDialog != null) {
                // The dialog is shown only if it is not already visible and the activity is not
                // finishing, since showing a dialog for a finishing activity can fail.
                if (!mWaitDialog.isShowing() && !isFinishing()) {
                    mWaitDialog.show();
                }
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == NetWorkAddress.NEWWORK_APPLY_MEMBER_AGENT) {
                // Responses other than 200 get no message; the dialog is still closed in onFinish.
                if (response.getHeaders().getResponseCode() == 200) {
                    Common common = json.fromJson(response.get().toString(), Common.class);
                    Log.e("提交申请：", response.get().toString());
                    // Any result other than "success", including a null result, shows the server's
                    // msg text instead.
                    if ("success".equals(common.getResult())) {
                        toast(MyjChineseConvertor.GetjChineseConvertor(AgentApplySubmitActivity.this, "提交成功"));

                        Intent intent=new Intent(AgentApplySubmitActivity.this,MainActivity.class);
                        // MainActivity receives 4 under "select_tab"; this screen then finishes,
                        // so back navigation does not return to the form.
                        intent.putExtra("select_tab",4);
                        startActivity(intent);
                        defaultFinish();
                    } else {
                        toast(common.getMsg());
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every branch below does the same thing, dismissing the dialog; no failure type shows
            // a message to the user.
            Exception e = response.getException();
            if (e instanceof NetworkError) {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing())
                        mWaitDialog.dismiss();
                }
            } else if (e instanceof TimeoutError) {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing())
                        mWaitDialog.dismiss();
                }
            } else if (e instanceof UnKnownHostError) {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing())
                        mWaitDialog.dismiss();
                }
            } else if (e instanceof URLError) {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing())
                        mWaitDialog.dismiss();
                }
            } else if (e instanceof NotFoundCacheError) {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing())
                        mWaitDialog.dismiss();
                }
            } else if (e instanceof ProtocolException) {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing())
                        mWaitDialog.dismiss();
                }
            } else if (e instanceof ParseError) {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing())
                        mWaitDialog.dismiss();
                }
            } else {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing())
                        mWaitDialog.dismiss();
                }
            }
        }

        @Override
        public void onFinish(int what) {
            // onFinish runs after either success or failure and is the common point where the
            // dialog is closed.
            if (mWaitDialog != null) {
                if (mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }
    };
}
