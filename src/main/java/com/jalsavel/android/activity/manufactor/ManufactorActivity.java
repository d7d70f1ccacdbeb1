/*
 * Home screen for a member whose shop type is sent as "brand": it shows sales figures, member
 * status labels and a scrolling notice feed, and turns tile taps into screen launches. onCreate
 * and onResume each post signed POST requests through the inherited request queue. One shared
 * listener gets every response, picks the handler by the request id passed to the queue, parses
 * the JSON into fields and updates the views. Those parsed fields (performance, get_userinfo,
 * unLimitedType, applyStatus) then decide what onClick opens and which extras it passes, so a tile
 * whose data has not arrived yet does nothing. Each request replaces the shared wait dialog, which
 * the listener shows and dismisses, and the marquee is started and stopped with the lifecycle.
 */
package com.jalsavel.android.activity.manufactor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gongwen.marqueen.MarqueeView;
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
import com.jalsavel.android.activity.usercenter.MessageActivity;
import com.jalsavel.android.activity.usercenter.OpenAgentActivity;
import com.jalsavel.android.activity.usercenter.PayUsersAdmistorActivity;
import com.jalsavel.android.activity.usercenter.ShopPayMessageActivity;
import com.jalsavel.android.activity.usercenter.UserAgentActivity;
import com.jalsavel.android.activity.usercenter.UserServiceActivity;
import com.jalsavel.android.app.BaseHomeActivity;
import com.jalsavel.android.app.CommData;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.ComplexItemEntity;
import com.jalsavel.android.model.GetUserinfo;
import com.jalsavel.android.model.Performance;
import com.jalsavel.android.model.data.MessagewNoteic;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;
import com.jalsavel.android.view.ComplexViewMF;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses context, requestQueue, json, mWaitDialog and toast from BaseHomeActivity.
 * setOnClickListener(this) in initEvents compiles only because this activity is a
 * View.OnClickListener, and the onClick override below handles every registered tile.
 */
public class ManufactorActivity extends BaseHomeActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;

    @BindView(R.id.te_user_name_hh)
    TextView te_user_name_hh;

    @BindView(R.id.btn_user_money)
    Button btn_user_money;

    @BindView(R.id.te_user_yi_bei_nium)
    TextView te_user_yi_bei_nium;

    @BindView(R.id.te_user_yi_bei_nium_right)
    TextView te_user_yi_bei_nium_right;

    @BindView(R.id.re_linner_tow)
    RelativeLayout re_linner_tow;

    @BindView(R.id.re_shop_yuny_pay)
    RelativeLayout re_shop_yuny_pay;

    @BindView(R.id.re_shop_pay)
    RelativeLayout re_shop_pay;

    @BindView(R.id.re_shop_service)
    RelativeLayout re_shop_service;

    @BindView(R.id.re_shop_oper)
    RelativeLayout re_shop_oper;

    @BindView(R.id.agent_type_txt)
    TextView agentTypeTxt;

    @BindView(R.id.agent_ray)
    RelativeLayout agentRay;

    /**
     * These three status labels are set only in the member info branch of onSucceed; until that
     * response arrives they keep the text defined in the layout.
     */
    @BindView(R.id.te_store_states)
    TextView te_store_states;
    @BindView(R.id.te_store_yunying_states)
    TextView te_store_yunying_states;
    @BindView(R.id.te_store_service_states)
    TextView te_store_service_states;


    @BindView(R.id.marqueeView5)
    MarqueeView marqueeView5;

    /**
     * Page index for the notice request; nothing in this class changes it, so only page 1 is ever
     * asked for.
     */
    int page = 1;
    /**
     * Backing list for the marquee, refilled in place on each successful notice response.
     */
    List<ComplexItemEntity> complexDatas = new ArrayList<>();
    /**
     * These four fields hold the last parsed response of each request and stay null until it
     * arrives; onClick checks them for null before use.
     */
    Common common;
    GetUserinfo get_userinfo;
    Performance performance;
    MessagewNoteic message;

    /**
     * Created when the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Defaults to 0 until member info arrives, so an early tap on the agent tile opens
     * OpenAgentActivity.
     */
    private int unLimitedType;
    /**
     * Empty rather than null, so the equals checks in onClick and onSucceed work before member
     * info is loaded.
     */
    private String applyStatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must follow setContentView and come before initViews and initEvents, which use
        // the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manufactor);
        ButterKnife.bind(this);
        initViews();
        initEvents();
        // Three of the four requests are sent again in onResume; the notice list is fetched only
        // here.
        performance();
        initdata();
        checkregshop();
        artlist(page, "notice");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The marquee is stopped in both onPause and onStop and restarted in onStart and onResume,
        // so it flips only while the screen is visible.
        marqueeView5.stopFlipping();

    }

    @Override
    protected void onPause() {
        super.onPause();
        marqueeView5.stopFlipping();

    }

    @Override
    protected void onStart() {
        super.onStart();
        marqueeView5.startFlipping();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes figures, member state and shop check each time the screen returns to the
        // foreground, so changes made on other screens show up here.
        performance();
        initdata();
        checkregshop();
        marqueeView5.startFlipping();
    }


    /**
     * Asks whether the member has registered a brand shop; when offline it only shows a toast,
     * sends nothing and leaves every field unchanged.
     */
    private void checkregshop() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // Each request replaces mWaitDialog, so the listener callbacks act on the dialog of
            // the most recent request.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.mall-service.example/index.php/zapi/member/checkregshop", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            // memtoken is filled from the value stored under USER_MOBILE, and the same value goes
            // into the signature.
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.shop_type, "brand");

            // The digest input joins client, member id, stored mobile value, the literal "brand"
            // and the key in that order; changing the order or any field changes the digest.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID")
                    + SharePreferencesUtil.getStr(this, "USER_MOBILE") + "brand" + PostData.key));
            // 10 * 1000 ms gives a 10 second limit for both connecting and reading.
            request.setConnectTimeout(10 * 1000);
            request.setReadTimeout(10 * 1000);
            // The int passed here is the what value that onSucceed compares to choose how to parse
            // this response.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_CHECK_REGISTER_SHOP, request, onResponseListener);
        }
    }

    /**
     * Fetches one page of articles for the given node; onCreate calls it with page 1 and "notice".
     */
    private void artlist(int page, String type) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.mall-service.example/index.php/zapi/content/artlist", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.page_index, page);
            request.add(PostData.page_size, PostData.page_size_num);
            request.add(PostData.node_id, type);
            // Because type is a String, page is added as decimal text: for page 1 and type
            // "notice" the input is client + "notice" + "1" + page size + key.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + type + page + PostData.page_size_num + PostData.key));
            request.setConnectTimeout(10 * 1000);
            request.setReadTimeout(10 * 1000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_CONTENT_ART_LIST, request, onResponseListener);
        }
    }


    /**
     * Fetches overall figures; the signature covers only the client value and the key, so the
     * request carries no member fields.
     */
    private void performance() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.mall-service.example/index.php/zapi/stat/performance", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + PostData.key));
            request.setConnectTimeout(10 * 1000);
            request.setReadTimeout(10 * 1000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_STARTR_PER_FOR_MANCE, request, onResponseListener);
        }
    }


    /**
     * Loads member info, which drives the status labels and the agent, service and operator tiles.
     */
    private void initdata() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.mall-service.example/index.php/zapi/member/getinfo", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID")
                    + SharePreferencesUtil.getStr(this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10 * 1000);
            request.setReadTimeout(10 * 1000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO, request, onResponseListener);
        }
    }

    @Override
    protected void initViews() {
        // The screen title is set to the application name.
        te_sendmessage_title.setText(getString(R.string.app_name));
        initPaolo();
    }

    private void initPaolo() {
    }

    @Override
    protected void initEvents() {
        // Every tile uses this activity as its listener; a tile left out here never reaches
        // onClick.
        re_linner_tow.setOnClickListener(this);
        re_shop_pay.setOnClickListener(this);
        re_shop_service.setOnClickListener(this);
        re_shop_yuny_pay.setOnClickListener(this);
        re_shop_oper.setOnClickListener(this);
        agentRay.setOnClickListener(this);
    }


    /**
     * Branches on the tapped view id; the shop-pay, service and operator tiles need their
     * responses to have arrived and otherwise do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.agent_ray:

                // Type 0 means no agent type is set yet (and is the value before member info
                // arrives), so this opens OpenAgentActivity with the apply status and a fixed
                // article id.
                if (unLimitedType == 0) {
                    Intent intenta = new Intent(this, OpenAgentActivity.class);
                    intenta.putExtra("applyStatus", applyStatus);
                    intenta.putExtra("article_id", "108");
                    startActivity(intenta);
                } else {
                    // Both the "wait" branch and the other branch start UserAgentActivity with the
                    // same applyType and applyStatus extras.
                    if (applyStatus.equals("wait")) {
                        Intent intenta = new Intent(this, UserAgentActivity.class);
                        intenta.putExtra("applyType", unLimitedType);
                        intenta.putExtra("applyStatus", applyStatus);
                        startActivity(intenta);
                    } else {
                        Intent intenta = new Intent(this, UserAgentActivity.class);
                        intenta.putExtra("applyType", unLimitedType);
                        intenta.putExtra("applyStatus", applyStatus);
                        startActivity(intenta);
                    }
                }
                break;

            case R.id.re_linner_tow:
                Intent intent2 = new Intent(this, MessageActivity.class);
                // Opens the message list on the same "notice" node that feeds the marquee, titled
                // from CommData.titles2 index 2.
                intent2.putExtra("name", CommData.titles2[2]);
                intent2.putExtra("type", "notice");
                startActivity(intent2);

                break;
            case R.id.re_shop_oper:
                Intent intentShop = new Intent(this, MainActivity.class);
                // Returns to MainActivity with tab index 3 selected.
                intentShop.putExtra("select_tab", 3);
                startActivity(intentShop);
                break;
            case R.id.re_shop_pay:
                // The count shown on this screen is passed on, so nothing opens until the figures
                // response has been parsed.
                if (performance == null || performance.getData() == null) {
                    break;
                }
                Intent intent = new Intent(this, ShopPayMessageActivity.class);
                intent.putExtra("num", performance.getData().getRuser_count());
                startActivity(intent);

                break;
            case R.id.re_shop_service:
                if (get_userinfo == null || get_userinfo.getData() == null) {
                    break;
                }
                // Only members whose rcom type is "bigrcomer" get the extra type "success";
                // everyone else opens the same screen with no extra.
                if ("bigrcomer".equals(get_userinfo.getData().getMember().getRcom_type())) {
                    Intent intent1 = new Intent(this, UserServiceActivity.class);
                    intent1.putExtra("type", "success");
                    startActivity(intent1);
                } else {
                    Intent intent1 = new Intent(this, UserServiceActivity.class);
                    startActivity(intent1);
                }

                break;
            case R.id.re_shop_yuny_pay:
                if (get_userinfo == null || get_userinfo.getData() == null) {
                    break;
                }
                // Forwards nine member fields from the last member info response; the receiving
                // screen gets them as extras instead of loading them again.
                Intent intent3 = new Intent(this, PayUsersAdmistorActivity.class);
                intent3.putExtra("is_areacomer", get_userinfo.getData().getMember().getIs_areacomer());
                intent3.putExtra("ca_apply_status", get_userinfo.getData().getMember().getCa_apply_status());
                intent3.putExtra("addr_area", get_userinfo.getData().getMember().getAddr_area());
                intent3.putExtra("addr_city", get_userinfo.getData().getMember().getAddr_city());
                intent3.putExtra("addr_prov", get_userinfo.getData().getMember().getAddr_prov());
                intent3.putExtra("comer_area", get_userinfo.getData().getMember().getComer_area());
                intent3.putExtra("comer_area_grade", get_userinfo.getData().getMember().getComer_area_grade());
                intent3.putExtra("comer_area_job", get_userinfo.getData().getMember().getComer_area_job());
                intent3.putExtra("comer_area_stockright", get_userinfo.getData().getMember().getComer_area_stockright());
                startActivity(intent3);
                break;
        }
    }

    /**
     * Single listener shared by all four requests; what tells the responses apart, and a non-200
     * code or an unknown what is dropped with no message.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onStart(int what) {
            // Shows the dialog only if it is not already up and the activity is not finishing, so
            // no dialog is attached to a window that is going away.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !ManufactorActivity.this.isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {

            // Figures response: on "success" the four figure views are filled; any other result
            // shows the server message.
            if (what == NetWorkAddress.NETWORk_ADDRESSSTART_STARTR_PER_FOR_MANCE) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    // The parsed object is kept even when the result is not "success"; onClick
                    // then depends on whether getData is null.
                    performance = json.fromJson(response.get().toString(), Performance.class);
                    if ("success".equals(performance.getResult())) {
                        te_user_name_hh.setText(performance.getData().getRed_index_number());
                        btn_user_money.setText("交易金额:¥" + performance.getData().getOrder_amount());
                        te_user_yi_bei_nium.setText(performance.getData().getOpen_shop_num() + getString(R.string.str_homer_famdad));
                        te_user_yi_bei_nium_right.setText(performance.getData().getRuser_count() + getString(R.string.str_home_ge));

                    } else {
                        toast(performance.getMsg());
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    get_userinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                    if ("success".equals(get_userinfo.getResult())) {
                        // Saves the agent type and apply status that onClick reads for the agent
                        // tile.
                        unLimitedType = get_userinfo.getData().getMember().getUnlimited_type();
                        applyStatus = get_userinfo.getData().getMember().getUnlimited_apply_status();
                        // Precedence for the operator label: a waiting ca apply status wins, then
                        // is_areacomer "false", and every other case gets the joined text.
                        if ("wait".equals(get_userinfo.getData().getMember().getCa_apply_status())) {
                            te_store_yunying_states.setText(getString(R.string.str_sh_ing));
                        } else if ("false".equals(get_userinfo.getData().getMember().getIs_areacomer())) {
                            te_store_yunying_states.setText(getString(R.string.str_go_sq));
                        } else {
                            te_store_yunying_states.setText(getString(R.string.str_jiaru_old));
                        }

                        // Type 0 shows the apply-now text and any other type the joined text; the
                        // next check overrides both.
                        if (unLimitedType == 0) {
                            agentTypeTxt.setText(getResources().getString(R.string.str_at_once));
                        } else {
                            agentTypeTxt.setText(getResources().getString(R.string.str_jiaru_old));
                        }

                        // A "wait" apply status replaces either label from the step above, so type
                        // 2 with status "wait" shows the applying text.
                        if (applyStatus.equals("wait")) {
                            agentTypeTxt.setText(getResources().getString(R.string.str_apply_ing));
                        }

                        // No shop and a shop waiting for approval both show the open-shop text,
                        // and "pass" shows the existing-shop text; any other approval status
                        // leaves the label unchanged.
                        if ("false".equals(get_userinfo.getData().getMember().getHas_shop())) {
                            te_store_states.setText(getString(R.string.str_open_shop_go));
                        } else if ("wait".equals(get_userinfo.getData().getMember().getShop().getApprove_status())) {
                            te_store_states.setText(getString(R.string.str_open_shop_go));
                        } else if ("pass".equals(get_userinfo.getData().getMember().getShop().getApprove_status())) {
                            te_store_states.setText(getString(R.string.str_old_shoop));
                        }
                        if ("bigrcomer".equals(get_userinfo.getData().getMember().getRcom_type())) {
                            te_store_service_states.setText(getString(R.string.str_jiaru_old));
                        } else {
                            te_store_service_states.setText(getString(R.string.str_go_go));
                        }
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_CHECK_REGISTER_SHOP) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    // The shop registration result is only parsed and stored here; no view
                    // changes.
                    common = json.fromJson(response.get().toString(), Common.class);

                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_CONTENT_ART_LIST) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    // The body is trimmed before parsing, unlike the other three responses.
                    message = json.fromJson(response.get().toString().trim(), MessagewNoteic.class);
                    if ("success".equals(message.getResult())) {
                        // Clearing before adding makes a repeat response replace the feed rather
                        // than append to it.
                        complexDatas.clear();
                        complexDatas.addAll(message.getData().getList());
                        // A new factory is built on every response and handed the refilled list
                        // before it is attached to the marquee.
                        ComplexViewMF marqueeFactory5 = new ComplexViewMF(ManufactorActivity.this);
                        marqueeFactory5.setData(complexDatas);
                        marqueeView5.setAnimInAndOut(R.anim.top_in, R.anim.bottom_out);
                        marqueeView5.setMarqueeFactory(marqueeFactory5);
                        marqueeView5.startFlipping();
                        // Each item slides in and out over 1000 ms and stays for 2000 ms before
                        // the next one.
                        marqueeView5.setAnimDuration(1000);
                        marqueeView5.setInterval(2000);
                        // Posting startFlipping again queues it to run after the current UI work,
                        // once the new factory is attached.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                marqueeView5.startFlipping();
                            }
                        });
                    } else {
                        toast(message.getMsg());
                    }
                }
            }

        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every exception type, including the final catch-all, only dismisses the dialog if it
            // is showing; no message is shown and the fields keep their earlier values.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof TimeoutError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof UnKnownHostError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof URLError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof NotFoundCacheError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }

        @Override
        public void onFinish(int what) {
            // Runs after success or failure, so the dialog is closed even when a 200 response was
            // skipped or parsed.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }

        }
    };
}
