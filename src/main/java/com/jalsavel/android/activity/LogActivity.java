/*
 * Runs the login screen: it checks the typed phone and password, posts them with an MD5 signature
 * through the inherited request queue, and on a "success" result saves the returned account fields
 * and opens MainActivity. onCreate binds views, sets labels, then wires listeners, and most clicks
 * route to onClick. The agreement checkbox is mirrored into isMyChecked, which CheckData reads
 * before sending. A language button flips a stored preference between empty and non-empty, updates
 * the resource locale and restarts this activity. The wait dialog made for each request is shown
 * in onStart and dismissed in onFailed and onFinish.
 */
package com.jalsavel.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.jalsavel.android.activity.web.RegistrationProtocolActivity;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.LogBean;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EZLogger;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.net.ProtocolException;
import java.util.Locale;

/**
 * requestQueue, mWaitDialog, json, context and toast are inherited; the activity is itself the
 * click listener, so one switch in onClick handles every view given this as listener.
 */
public class LogActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.ed_user_register_phone)
    EditText ed_user_register_phone;
    @BindView(R.id.ed_user_register_pwd)
    EditText ed_user_register_pwd;
    @BindView(R.id.te_user_register)
    TextView te_user_register;
    @BindView(R.id.te_user_forget_pwd)
    TextView te_user_forget_pwd;
    @BindView(R.id.btn_register_log)
    Button btn_register_log;
    @BindView(R.id.btn_register_log_wechart)
    Button btn_register_log_wechart;
    @BindView(R.id.chebox_yes)
    CheckBox chebox_yes;
    @BindView(R.id.text_message)
    TextView text_message;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    /**
     * Starts false, but initEvents sets it true together with the checkbox, so login is allowed
     * until the user unchecks the box.
     */
    public boolean isMyChecked=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);
        // Binding must come before initViews and initEvents, because both dereference the bound
        // fields, which are null until bind runs.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.str_user_log));
        imag_button_close.setVisibility(View.VISIBLE);
        // A non-empty USER_LANGUNAG value marks the traditional locale as active, so the button
        // shows the label for switching back; an empty or null value shows the other label.
        if( !TextUtils.isEmpty(SharePreferencesUtil.getStr(this, "USER_LANGUNAG"))){
            imag_button_close.setText("简体字");
        }else {
            imag_button_close.setText("繁體字");
        }
        imag_button_close.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        // The flag is set before the listener is attached, and setChecked here fires no listener
        // yet, so the flag and the box start out matching.
        isMyChecked=true;
        chebox_yes.setChecked(true);
        te_user_register.setOnClickListener(this);
        te_user_forget_pwd.setOnClickListener(this);
        btn_register_log.setOnClickListener(this);
        text_message.setOnClickListener(this);
        chebox_yes.setOnCheckedChangeListener(new CheckBoxListener());
        imag_button_close.setOnClickListener(this);
        btn_register_log_wechart.setOnClickListener(this);


    }
    /**
     * Keeps isMyChecked equal to the box on every toggle; CheckData reads only the flag, never the
     * box itself.
     */
    class CheckBoxListener implements CheckBox.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                isMyChecked = true;
            }else{
                isMyChecked = false;
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_register_log:
                CheckData();
                break;
            case R.id.te_user_forget_pwd:
                Intent intent=new Intent(this,UserForgetPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.text_message:
                startActivity(new Intent(this,RegistrationProtocolActivity.class));
                break;
            case R.id.te_user_register:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.imag_button_close:
                // Toggle between simplified and traditional Chinese, then restart this screen
                if( !TextUtils.isEmpty(SharePreferencesUtil.getStr(this, "USER_LANGUNAG"))){
                    SharePreferencesUtil.saveStr(this, "USER_LANGUNAG","");
                    toast("已经转换为简体字");
                    // The shared Configuration is changed in place and the activity restarted so
                    // the new instance inflates strings for the chosen locale; finish removes the
                    // old instance from the back stack.
                    Configuration config = getResources().getConfiguration();
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    config.locale = Locale.CHINESE;
                    getResources().updateConfiguration(config, dm);
                    finish();
                    startActivity(new Intent(this,LogActivity.class));
                }else {
                    SharePreferencesUtil.saveStr(this, "USER_LANGUNAG","1");
                    toast("已經轉換為繁體字");
                    Configuration config = getResources().getConfiguration();
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    config.locale = Locale.TRADITIONAL_CHINESE;
                    getResources().updateConfiguration(config, dm);
                    finish();
                    startActivity(new Intent(this,LogActivity.class));
                }
                break;

            default:break;
        }
    }

    /**
     * Checks in order and stops at the first failure with one toast: empty phone, phone under 10
     * characters after trimming, empty password, then unchecked agreement. userLog runs only when
     * all pass. For example, "12345" is not empty but its length 5 is below 10, so the length
     * error shows.
     */
    private void CheckData() {
        String userPhone = ed_user_register_phone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            toast(getString(R.string.str_ssss_ddss));
        } else if(userPhone.length()<10){
            toast(getString(R.string.str_ssss_ddss_error));
        }else if (TextUtils.isEmpty(ed_user_register_pwd.getText().toString().trim())) {
            toast(getString(R.string.str_ssss_ddss_pwd));
        }else if(!isMyChecked)
        {
            toast(getString(R.string.str_agarent));
        }
        else {
            userLog();
        }
    }


    private void userLog() {
        // Returns before a dialog is created or anything is queued, so no callback runs without a
        // connection.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }
        // A new dialog is made for each attempt; onStart shows it only when the activity is not
        // finishing.
        mWaitDialog = new WaitDialog(LogActivity.this);

        Request<String> request = NoHttp.createStringRequest("https://www.app-server.example/index.php/zapi/passport/login", RequestMethod.POST);
        // The same trimmed phone and password strings also go into the signature below, so the
        // signed text matches the posted values.
        request.add(PostData.mobile,ed_user_register_phone.getText().toString().trim());
        request.add(PostData.password, ed_user_register_pwd.getText().toString().trim());
        request.add(PostData.client,PostData.android);
        // Signature: MD5 of client + phone + password + shared key
        request.add(PostData.sign,MD5.GetMD5Code(PostData.android+ed_user_register_phone.getText().toString().trim()+ed_user_register_pwd.getText().toString().trim()+PostData.key));
        // The connect and read limits are 10000 ms each, which is 10 seconds.
        request.setConnectTimeout(10000);
        request.setReadTimeout(10000);
        // The what code passed here comes back to every callback, and onSucceed acts only when it
        // matches.
        requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_DO_LOGIN, request, onResponseListener);
    }
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !LogActivity.this.isFinishing())
                mWaitDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Responses with another what code or a status other than 200 are skipped here;
            // onFinish still closes the dialog.
            if (what == NetWorkAddress.NETWORk_ADDRESS_DO_LOGIN && response.getHeaders().getResponseCode() == 200) {
                EZLogger.i( "login：", response.get().toString());
                // The inherited json parser maps the body onto LogBean; the result string
                // "success" picks the branch, and the server message is toasted in both branches.
                LogBean logBean = json.fromJson(response.get().toString(), LogBean.class);
                if("success".equals(logBean.getResult())) {
                    toast(logBean.getMsg());
                    // Saves the returned member id, token, name and mobile, plus the typed phone
                    // and password, under fixed keys before leaving; finish afterwards keeps back
                    // navigation from returning to this screen.
                    SharePreferencesUtil.saveStr(LogActivity.this, "USER_ID",logBean.getData().getMember_id());
                    SharePreferencesUtil.saveStr(LogActivity.this, "USER_MOBILE",logBean.getData().getMemtoken());
                    SharePreferencesUtil.saveStr(LogActivity.this,"PHONE",ed_user_register_phone.getText().toString().trim());
                    SharePreferencesUtil.saveStr(LogActivity.this, "USER_PWD",ed_user_register_pwd.getText().toString().trim());
                    SharePreferencesUtil.saveStr(LogActivity.this, "USER_NAME",logBean.getData().getName());
                    SharePreferencesUtil.saveStr(LogActivity.this, "USER_PHONE",logBean.getData().getMobile());
                    Intent intent = new Intent(LogActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    toast(logBean.getMsg());
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Each branch, the final else included, only dismisses the dialog when it is showing;
            // no toast is shown for any failure type.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof TimeoutError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof UnKnownHostError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof URLError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof NotFoundCacheError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            }
        }

        @Override
        public void onFinish(int what) {
            // Runs after either success or failure, so the dialog closes even when onSucceed
            // skipped the response.
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests whose sign is this activity, so their callbacks do not reach a
        // destroyed screen.
        if (requestQueue != null) {
            requestQueue.cancelBySign(this);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
