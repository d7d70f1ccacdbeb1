/*
 * Shows the user's balance screen. It sends two signed POST requests, one for the red-packet
 * balance and one for the member profile, fills the balance and frozen-amount labels, and sends
 * taps on the top button and the withdraw row to binding or withdrawal screens. Both requests
 * share one response listener, which tells them apart by the id passed to requestQueue.add and
 * stores the parsed results in redPackage and get_userinfo. The click handlers read those two
 * fields, so bind and withdraw taps are ignored until the matching responses have been parsed.
 * When ConsUtils.isTaiwan is true, the member's wabao value picks the route instead of the
 * Alipay/bank choice dialog.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.GetUserinfo;
import com.jalsavel.android.model.RedPackage;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.net.ProtocolException;

/**
 * 余额界面
 */

public class UserCenterYEactivity extends BaseActivity {
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;//标题
    @BindView(R.id.imag_button_close)
    Button imag_button_close;//关闭按钮
    @BindView(R.id.btn_view_top_send)
    Button btn_view_top_send;//绑定银行卡
    @BindView(R.id.linner_hongbai_details)
    LinearLayout linner_hongbai_details;//明细
    @BindView(R.id.te_yu_number)
    TextView te_yu_number;//剩余金额
    @BindView(R.id.linner_cah_hongbaio)
    LinearLayout linner_cah_hongbaio;//现金支出
    @BindView(R.id.te_yu_e_daiojid)
    TextView te_yu_e_daiojid;//待解冻
    @BindView(R.id.re_wait_jiedun)
    RelativeLayout re_wait_jiedun;//打开一个代解冻界面
    /**
     * Parsed getinfo response. It is null until the first 200 reply and is replaced by every later
     * one, even one whose result is not "success".
     */
    GetUserinfo get_userinfo;
    /**
     * Parsed advinfo response. Its Cur_adv value is the available balance passed to
     * OpenRedPackageActivity.
     */
    RedPackage redPackage;//红包信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_yeactivity);
        // Must run after setContentView and before initViews, because initViews dereferences the
        // bound view fields.
        ButterKnife.bind(this);
        initViews();
        initEvents();
        advinfo();
        initdata();

    }

    //回到前台刷新数据
    @Override
    protected void onResume() {
        super.onResume();
        // Sends both requests again each time the screen returns to the foreground, so the labels
        // and cached records reflect changes made in the screens this one launches.
        advinfo();
        initdata();
    }

    @Override
    protected void initViews() {

        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing for a drawable whose bounds are empty, so the bounds
        // are set by hand from the drawable's minimum size.
        Drawable drawableLeft = this.getResources().getDrawable(
                R.mipmap.image_break);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawableLeft,
                null, null, null);
        te_sendmessage_title.setText(getString(R.string.str_yu_e_title));
        btn_view_top_send.setVisibility(View.VISIBLE);
        btn_view_top_send.setTextColor(Color.rgb(0, 0, 0));
        // Picks the label for the build region. onClick branches on the same check, so the label
        // and the action stay in step.
        if (ConsUtils.isTaiwan()){
            btn_view_top_send.setText(getString(R.string.str_wabao));
        }else {
            btn_view_top_send.setText(getString(R.string.str_bind));
        }
    }

    @Override
    protected void initEvents() {

        // The activity itself is the listener for all five views, and onClick dispatches on the
        // view id.
        imag_button_close.setOnClickListener(this);
        btn_view_top_send.setOnClickListener(this);
        linner_hongbai_details.setOnClickListener(this);
        linner_cah_hongbaio.setOnClickListener(this);
        re_wait_jiedun.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Intent intentdetail;
        switch (v.getId()) {

            case R.id.imag_button_close://返回
                defaultFinish();
                break;

            case R.id.btn_view_top_send://绑定支付宝银行卡
                // A tap before the getinfo response has been parsed, or after a reply with no
                // data, is ignored.
                if (get_userinfo == null || get_userinfo.getData() == null) {
                    break;
                }
                if (ConsUtils.isTaiwan()){//台湾版
                    String wabao=get_userinfo.getData().getMember().getWabao();
                    // TextUtils.isEmpty treats null and "" alike, so either one opens
                    // AddBankCardActivity. A non-empty wabao forwards it, along with the stored
                    // account name, card number and bank name, as extras to GetBnakCardActivty.
                    if (TextUtils.isEmpty(wabao)){
                        intent=new Intent(this, AddBankCardActivity.class);
                        startActivity(intent);
                    }else {
                        Intent  intent1=new Intent(this, GetBnakCardActivty.class);
                        intent1.putExtra("wabao",get_userinfo.getData().getMember().getWabao());
                        intent1.putExtra("name",get_userinfo.getData().getMember().getBank_accname());
                        intent1.putExtra("number",get_userinfo.getData().getMember().getBank_card());
                        intent1.putExtra("bankName",get_userinfo.getData().getMember().getBank_name());
                        startActivity(intent1);
                    }

                }else {
                    intent = new Intent(this, BindUserCardActivity.class);
                    // Passes the whole member object as one extra. The putExtra overload this
                    // resolves to requires it to be Serializable or Parcelable.
                    intent.putExtra("userInfo", get_userinfo.getData().getMember());
                    startActivity(intent);
                }
                break;

            case R.id.linner_hongbai_details://余额明细

                intentdetail = new Intent(this, UserCenterYeReadDetailsActivty.class);
                startActivity(intentdetail);
                break;

            // Withdrawal needs both records: the member record to choose the route, and redPackage
            // for the Cur_adv balance handed to the withdrawal screen.
            case R.id.linner_cah_hongbaio:
                //提现
                if (get_userinfo == null || get_userinfo.getData() == null || redPackage == null || redPackage.getData() == null) {
                    break;
                }
                if (ConsUtils.isTaiwan()){//台湾版
                    String wabao=get_userinfo.getData().getMember().getWabao();
                    if (TextUtils.isEmpty(wabao)){
                        intent=new Intent(this, AddBankCardActivity.class);
                        startActivity(intent);
                    }else {
                        intent = new Intent(this, OpenRedPackageActivity.class);
                        intent.putExtra("Cur_adv",redPackage.getData().getCur_adv());//当前可用余额
                        intent.putExtra("flag","wabao");
                        startActivity(intent);
                    }

                }else {
                    // Outside the Taiwan build, the user picks Alipay or bank card from a dialog.
                    showSelectDialog();
                }
                break;
            case R.id.re_wait_jiedun://待解冻
                intent = new Intent(this, WaitJiedunActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    /**
     * 提现弹窗
     */
    private void showSelectDialog() {
        // The item index i chooses the route: 0 for Alipay and 1 for bank card, so the order of
        // R.array.luckmoney_open must match, and any other index does nothing. The callback reads
        // get_userinfo and redPackage when the item is clicked. The only caller opens the dialog
        // after checking that both have data.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.str_luckmoney_open).setItems(R.array.luckmoney_open, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent;
                if (i == 0) {
                    // A stored Alipay number goes straight to OpenRedPackageActivity with the
                    // balance and flag "alipay". Otherwise BindAlipayActivity opens with the same
                    // flag.
                    if (!TextUtils.isEmpty(get_userinfo.getData().getMember().getAlipay_no())) {
                        intent = new Intent(UserCenterYEactivity.this, OpenRedPackageActivity.class);
                        intent.putExtra("Cur_adv",redPackage.getData().getCur_adv());//当前可用余额
                        intent.putExtra("flag","alipay");
                        startActivity(intent);
                    } else {
                        intent = new Intent(UserCenterYEactivity.this, BindAlipayActivity.class);
                        intent.putExtra("flag","alipay");
                        startActivity(intent);
                    }
                } else if (i == 1) {
                    // Same pattern keyed on bank_card: a stored card leads to withdrawal with flag
                    // "bank", and otherwise AddBankCardActivity opens.
                    if (!TextUtils.isEmpty(get_userinfo.getData().getMember().getBank_card())) {
                        intent = new Intent(UserCenterYEactivity.this, OpenRedPackageActivity.class);
                        intent.putExtra("Cur_adv",redPackage.getData().getCur_adv());//当前可用余额
                        intent.putExtra("flag","bank");
                        startActivity(intent);
                    } else {
                        intent = new Intent(UserCenterYEactivity.this, AddBankCardActivity.class);
                        intent.putExtra("flag","bank");
                        startActivity(intent);
                    }
                }
            }
        }).show();

    }

    /**
     * 获取红包余额信息
     */
    private void advinfo() {
        // With no connection, only a toast is shown and no request is queued, so redPackage keeps
        // whatever it held.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // The listener's onStart and onFinish show and dismiss whichever dialog this field
            // holds when they run.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://api.example/index.php/zapi/member/advinfo", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            // The digest covers the client, member_id and memtoken values in the order they are
            // sent, followed by PostData.key, which is not itself added as a parameter. memtoken
            // is filled from the USER_MOBILE preference.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // This id is what routes the reply to the balance branch of the shared listener.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADVINFO, request, onResponseListener);
        }
    }


    /**
     * 刷新用户信息
     */
    private void initdata() {
        // Same request pattern as advinfo, aimed at the profile endpoint.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://api.example/index.php/zapi/member/getinfo", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // This id routes the reply to the user-info branch of the shared listener.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO, request, onResponseListener);
        }
    }


    /**
     * 数据回调
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Branches on the id given to requestQueue.add, because one listener serves both
            // requests.
            if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADVINFO) {//红包余额信息
                int responseCode = response.getHeaders().getResponseCode();
                // A non-200 reply is dropped without a message, and the previous redPackage value
                // is kept.
                if (responseCode == 200) {
                // The field is overwritten before the result check, so a non-success reply still
                // replaces an earlier good value.
                redPackage=json.fromJson(response.get().toString(),RedPackage.class);
                if ("success".equals(redPackage.getResult())) {
                    te_yu_number.setText(redPackage.getData().getCur_adv());
                    // The frozen-amount label is a fixed prefix plus Freez_adv, passed through
                    // MyjChineseConvertor like the server messages.
                    te_yu_e_daiojid.setText( MyjChineseConvertor.GetjChineseConvertor(UserCenterYEactivity.this,"待解冻红包"+ redPackage.getData().getFreez_adv() + ""));
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(UserCenterYEactivity.this,redPackage.getMsg()));
                }
            }
            }else if (what == NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO) {//获取到用户信息
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    // Stored before the result check. The getData null checks in onClick cover a
                    // failed reply that carries no data.
                    get_userinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                    if (!"success".equals(get_userinfo.getResult())) {
                        toast(MyjChineseConvertor.GetjChineseConvertor(UserCenterYEactivity.this,get_userinfo.getMsg()));
                    }
                }

            }
        }

        @Override
        public void onStart(int what) {
            // Skips showing while the activity is finishing, because showing a dialog on a window
            // that is going away can throw.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing())
                mWaitDialog.show();
        }


        @Override
        public void onFinish(int what) {
            // Runs after both success and failure, so the dialog is dismissed whatever the
            // outcome.
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every branch below only dismisses the dialog. No message is shown and neither cached
            // record changes, so the screen keeps its earlier values.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof TimeoutError) {// 请求超时
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof URLError) {// URL是错的
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof NotFoundCacheError) {//这个异常只会在仅仅查找缓存时没有找到缓存时返回
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ProtocolException) {// 协议性异常 ，一般是服务器返回的HTTP Status错误
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else {// 未知异常
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            }
        }
    };
}
