/*
 * Shows a member's shop management screen and sends each tile to the matching shop screen. Every
 * resume sends two signed POST requests, one for the member info and one for the shop registration
 * check. When the member info reports an approved shop, a third request fetches that shop's
 * details. All three share one response listener, which tells them apart by the request id given
 * to requestQueue.add. The listener fills common, get_userinfo, hasShop, shopDetails and the
 * location strings, and switches which panels are visible. onClick reads those fields later, so
 * some tiles first check that the response they need has arrived.
 */
package com.jalsavel.android.activity.shopcar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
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
import com.jalsavel.android.activity.usercenter.CollectionShopStoreActivity;
import com.jalsavel.android.activity.usercenter.PersionalAndBrpanActivity;
import com.jalsavel.android.activity.usercenter.ShopPicActivity;
import com.jalsavel.android.activity.usercenter.UserServiceActivity;
import com.jalsavel.android.app.BaseHomeActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.application.MyApplication;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.GetUserinfo;
import com.jalsavel.android.model.HasShop;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EZLogger;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.StringUtil;
import com.jalsavel.android.utils.WaitDialog;
import com.jalsavel.android.view.icon.CircleImageView;
import com.jalsavel.android.widget.ChoiceDialog;

import java.net.ProtocolException;

/**
 * Extends BaseHomeActivity, which supplies context, requestQueue, json, mWaitDialog and toast, and
 * makes this activity the click listener whose onClick handles every tile below.
 */
public class UserCreadShopActivity extends BaseHomeActivity {
    @BindView(R.id.base_right_img)
    ImageView customerImg;//客服
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;//title

    /**
     * The member info response rewrites its text and background for a pending or rejected shop,
     * and where a tap leads depends on both common and get_userinfo.
     */
    @BindView(R.id.btn_go_shop)//跳转店铺入驻
    Button btn_go_shop;
    @BindView(R.id.commodity)//商品
    LinearLayout commodity;
    @BindView(R.id.btn_tie)//贴贴
            TextView btn_tie;
    @BindView(R.id.order_rule)//订单
            LinearLayout orderRule;
    @BindView(R.id.re_no_shop)
    RelativeLayout re_no_shop;

    @BindView(R.id.re_has_shop)
    RelativeLayout re_has_shop;//有无店铺

    @BindView(R.id.imahe_has_shop)
    CircleImageView imahe_has_shop;//头像

    @BindView(R.id.te_has_shop_1)
    TextView te_has_shop_1;//店铺名称

    @BindView(R.id.te_has_shop_2)
    TextView te_has_shop_2;//月销售额

    @BindView(R.id.te_has_shop_3)
    TextView te_has_shop_3;//已销售额

    @BindView(R.id.btn_type_shop)
    TextView btn_type_shop;

    /**
     * btn_xainshang and btn_xianxia act as two tabs, each paired with a panel, re_xaingshang or
     * re_xianxia, that is shown when its tab is selected.
     */
    @BindView(R.id.btn_xainshang)
    Button btn_xainshang;

    @BindView(R.id.btn_xianxia)
    Button btn_xianxia;

    /**
     * Shown only when the shop's approval status is "pass", and hidden for no shop or a rejected
     * shop.
     */
    @BindView(R.id.linner_hasda)
    LinearLayout linner_hasda;//扫码收款

    @BindView(R.id.btn_creat_ewrweo)//二维码

            Button btn_creat_ewrweo;

    @BindView(R.id.release)//发布商品
            LinearLayout release;

    @BindView(R.id.linner_shop_pic)
    LinearLayout linner_shop_pic;//店铺相册

    @BindView(R.id.btn_cerfwfd)
    Button btn_cerfwfd;//红包

    @BindView(R.id.offline)
    LinearLayout offline;//线下收款

    /**
     * After either tab is tapped, only one of re_xaingshang and re_xianxia is visible; the other
     * is set to GONE.
     */
    @BindView(R.id.re_xaingshang)
    RelativeLayout re_xaingshang;

    @BindView(R.id.re_xianxia)
    RelativeLayout re_xianxia;

    @BindView(R.id.into_dp)
    LinearLayout intoDp;

    @BindView(R.id.linner_xianxi)
    LinearLayout linner_xianxi;

    @BindView(R.id.lionner_share_net)
    LinearLayout lionner_share_net;//线上推广

    @BindView(R.id.linner_share_xainxai)
    LinearLayout linner_share_xainxai;

    @BindView(R.id.linner_shop_details)
    LinearLayout linner_shop_details;

    /**
     * Stays empty until an approved shop's member info copies the city from MyApplication's
     * location; it is sent to CollectionShopStoreActivity.
     */
    public String city = "";

    public String privioce = "";
    /**
     * Default coordinates kept as strings and sent with the offline collection tile; they are
     * replaced by MyApplication's location only when the member info reports an approved shop.
     */
    String longitude = "116.4136103013";
    String latitude = "39.9110666857";
    /**
     * Raw JSON body of the shop info response, handed unparsed to ShopDetailsActivity; it stays
     * null until that response returns HTTP 200.
     */
    String shopDetails;
    /**
     * Parsed registration check reply; its result string decides where btn_go_shop leads.
     */
    Common common;
    /**
     * Parsed shop info; the share tiles and into_dp read from it and treat a null value as not yet
     * loaded.
     */
    HasShop hasShop;
    /**
     * Parsed member info; it decides the visible panel and supplies the shop id and name used by
     * most shop tiles.
     */
    GetUserinfo get_userinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_cread_shop);
        EZLogger.i("entity", "onCreate");
        // Binding must come before initViews and initEvents, because both dereference the
        // @BindView fields, which are null until ButterKnife.bind runs.
        ButterKnife.bind(this);
        initViews();
        initEvents();


    }

    @Override
    protected void onResume() {
        super.onResume();
        EZLogger.i("entity", "onResume");
        // Both requests are sent again on every resume, so a shop opened or approved in another
        // screen shows up when the user comes back; they run independently and their responses may
        // arrive in either order.
        initdata();
        checkregshop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EZLogger.i("entity", "onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EZLogger.i("entity", "onDestroy");
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "店铺管理"));
        customerImg.setVisibility(View.VISIBLE);
        // Marks btn_xainshang as the selected tab at start, using the same highlight color the tab
        // switch uses.
        btn_xainshang.setTextColor(Color.rgb(0xff, 0xc0, 0x00));

    }

    @Override
    protected void initEvents() {

        // Every listener is this activity, so onClick dispatches on the view id.
        btn_go_shop.setOnClickListener(this);
        customerImg.setOnClickListener(this);
        btn_tie.setOnClickListener(this);
        btn_xainshang.setOnClickListener(this);
        btn_xianxia.setOnClickListener(this);
        intoDp.setOnClickListener(this);
        orderRule.setOnClickListener(this);
        btn_creat_ewrweo.setOnClickListener(this);
        btn_cerfwfd.setOnClickListener(this);
        linner_shop_pic.setOnClickListener(this);
        release.setOnClickListener(this);
        commodity.setOnClickListener(this);
        offline.setOnClickListener(this);
        linner_xianxi.setOnClickListener(this);
        lionner_share_net.setOnClickListener(this);
        linner_share_xainxai.setOnClickListener(this);
        linner_shop_details.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_right_img://客服
                MyApplication.startSobot();
                break;
            case R.id.btn_go_shop://开通店铺 推荐商品
                // Both the member info and the registration check are needed, so until both parsed
                // objects exist the tap is ignored.
                if (get_userinfo == null || get_userinfo.getData() == null || common == null) {//用户信息或入驻检查未返回或失败
                    break;
                }
                // With no shop, the tap goes to PersionalAndBrpanActivity when the check returned
                // "success" and to UserServiceActivity otherwise. An approved shop goes to
                // PersionalAndBrpanActivity only on "success" and otherwise does nothing. Any
                // other approval status, pending or rejected, always goes to
                // PersionalAndBrpanActivity.
                if ("false".equals(get_userinfo.getData().getMember().getHas_shop())) {//未开通店铺。开通店铺。
                    if ("success".equals(common.getResult())) {
                        Intent intent = new Intent(this, PersionalAndBrpanActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, UserServiceActivity.class);
                        startActivity(intent);
                    }
                } else {//已经开通店铺。
                    if ("pass".equals(get_userinfo.getData().getMember().getShop().getApprove_status())) {
                        if ("success".equals(common.getResult())) {
                            Intent intent = new Intent(this, PersionalAndBrpanActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(this, PersionalAndBrpanActivity.class);
                        startActivity(intent);
                    }

                }

                break;
            case R.id.btn_tie:
                MyApplication.startSobot();
                break;
            case R.id.btn_xainshang:
                // The selected tab gets the highlight color and the other returns to dark grey
                // rgb(51,51,51); the matching panel is shown and the other is removed from the
                // layout with GONE.
                btn_xainshang.setTextColor(Color.rgb(0xff, 0xc0, 0x00));
                btn_xianxia.setTextColor(Color.rgb(51, 51, 51));
                re_xaingshang.setVisibility(View.VISIBLE);
                re_xianxia.setVisibility(View.GONE);
                break;
            case R.id.btn_xianxia:
                btn_xianxia.setTextColor(Color.rgb(0xff, 0xc0, 0x00));
                btn_xainshang.setTextColor(Color.rgb(51, 51, 51));
                re_xianxia.setVisibility(View.VISIBLE);
                re_xaingshang.setVisibility(View.GONE);
                break;
            case R.id.into_dp://装修店铺

                Intent intent = new Intent(context, StoreManagementActivity.class);
                // The extra named Offline_share_intro carries the online share intro and is an
                // empty string when the shop info has not loaded; shop_id is read from the member
                // info instead.
                intent.putExtra("Offline_share_intro", hasShop == null || hasShop.getData() == null ? "" : hasShop.getData().getInfo().getOnline_share_intro());
                intent.putExtra("shop_id", get_userinfo.getData().getMember().getShop().getShop_id());
                startActivity(intent);
                break;
            case R.id.order_rule://店铺订单
                Intent intent2 = new Intent(this, ShopOrderActivity.class);
                intent2.putExtra("user_online", "shop_online");
                intent2.putExtra("title", "店铺订单");
                startActivity(intent2);
                break;
            case R.id.btn_creat_ewrweo://二维码
                Intent intent3 = new Intent(context, ErWeimaActivity.class);
                startActivity(intent3);
                break;
            case R.id.btn_cerfwfd://店铺红包
                Intent intent4 = new Intent(context, ShopPayCarActivity.class);
                // Shop id and red discount percent come from the member record in get_userinfo
                // rather than from hasShop.
                intent4.putExtra("shop_id", get_userinfo.getData().getMember().getShop().getShop_id());
                intent4.putExtra("red_dis_percent", get_userinfo.getData().getMember().getShop().getRed_dis_percent());
                startActivity(intent4);
                break;
            case R.id.linner_shop_pic://店铺相册
                Intent intent5 = new Intent(context, ShopPicActivity.class);
                intent5.putExtra("shop_id", get_userinfo.getData().getMember().getShop().getShop_id());
                startActivity(intent5);
                break;
            case R.id.release://发布商品
                Intent intent6 = new Intent(context, CommodityActivity.class);
                // release and commodity both open CommodityActivity and differ only in the title
                // extra.
                intent6.putExtra("title", "发布商品");
                startActivity(intent6);
                break;
            case R.id.commodity://商品管理
                Intent intent7 = new Intent(context, CommodityActivity.class);
                intent7.putExtra("title", "店铺管理");
                startActivity(intent7);
                break;
            case R.id.offline://线下收款
                Intent intent8 = new Intent(context, OfflineActivity.class);
                intent8.putExtra("title", "店铺管理");
                startActivity(intent8);
                break;
            case R.id.linner_xianxi://线下收款
                // Sends the shop id and name from the member record plus the location strings;
                // longitude and latitude are still the defaults, and city is empty, unless the
                // member info reported an approved shop.
                Intent intent9 = new Intent(this, CollectionShopStoreActivity.class);
                intent9.putExtra("shop_id", get_userinfo.getData().getMember().getShop().getShop_id());
                intent9.putExtra("title", get_userinfo.getData().getMember().getShop().getShop_name());
                intent9.putExtra("type", "other");
                intent9.putExtra("longitude", longitude);
                intent9.putExtra("latitude", latitude);
                intent9.putExtra("city", city);
                startActivity(intent9);
                break;
            case R.id.lionner_share_net://线上引流
                if (hasShop == null || hasShop.getData() == null) {//店铺信息未返回或失败
                    break;
                }
                // The online and offline share tiles build the same intent from hasShop and differ
                // only in the share text and the type value, online_share_intro or
                // offline_share_intro.
                Intent intentSharx = new Intent(this, ShreContentActivity.class);
                intentSharx.putExtra("pic", hasShop.getData().getInfo().getLogo_s_url());
                intentSharx.putExtra("share_content", hasShop.getData().getInfo().getOnline_share_intro());
                intentSharx.putExtra("type", "online_share_intro");
                intentSharx.putExtra("shop_id", hasShop.getData().getInfo().getShop_id());
                intentSharx.putExtra("nickname", hasShop.getData().getInfo().getShop_name());
                startActivity(intentSharx);
                break;
            case R.id.linner_share_xainxai://线下分享
                if (hasShop == null || hasShop.getData() == null) {//店铺信息未返回或失败
                    break;
                }
                Intent intentxianxi = new Intent(this, ShreContentActivity.class);
                intentxianxi.putExtra("pic", hasShop.getData().getInfo().getLogo_s_url());//头像
                intentxianxi.putExtra("share_content", hasShop.getData().getInfo().getOffline_share_intro());//内容
                intentxianxi.putExtra("type", "offline_share_intro");//线上或者线下
                intentxianxi.putExtra("shop_id", hasShop.getData().getInfo().getShop_id());//id
                intentxianxi.putExtra("nickname", hasShop.getData().getInfo().getShop_name());
                startActivity(intentxianxi);
                break;
            case R.id.linner_shop_details://店铺详情
                Intent intentShop = new Intent(this, ShopDetailsActivity.class);
                // Passes the raw shop info JSON, which is null if the shop info response has not
                // come back with HTTP 200 yet.
                intentShop.putExtra("shopDetails", shopDetails);
                startActivity(intentShop);

            default:
                break;
        }
    }


    /**
     * Asks the server about registering a brand shop, and the parsed reply goes into common. With
     * no network it only shows a toast, and common keeps its previous value.
     */
    private void checkregshop() {//店铺入驻检查
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            Request<String> request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/member/checkregshop", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.shop_type, "brand");
            // The sign is the MD5 of the posted values joined in a fixed order and followed by
            // PostData.key. For member id 42 and a token t stored under USER_MOBILE, the input is
            // PostData.android + "42" + "t" + "brand" + PostData.key. Any change to the posted
            // fields must be mirrored in this string.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android +
                    SharePreferencesUtil.getStr(this, "USER_ID") +
                    SharePreferencesUtil.getStr(this, "USER_MOBILE") +
                    "brand" +
                    PostData.key));
            // Ten-second connect and read timeouts; a request that runs out of time ends in
            // onFailed.
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // onSucceed compares this request id to decide which branch parses the reply.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_CHECK_REGISTER_SHOP, request, onResponseListener);
        }
    }

    /**
     * Loads the member info that drives the whole screen. It is the only place that creates
     * mWaitDialog, and it builds a new one on every resume before the request is queued.
     */
    private void initdata() {//是否开通了店铺
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/member/getinfo", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            // Uses the same signing scheme as checkregshop, without the shop type term.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android +
                    SharePreferencesUtil.getStr(this, "USER_ID") +
                    SharePreferencesUtil.getStr(this, "USER_MOBILE") +
                    PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO, request, onResponseListener);
        }
    }

    /**
     * Fetches the shop record for the given id. It is called only from the member info branch when
     * approval is "pass", so it runs after that response on every resume.
     */
    private void getinfo(String shop_id) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            Request<String> request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/shop/getinfo", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.shop_id, shop_id);
            // shop_id takes the place of the shop type in the signed string, in the same position
            // it has among the posted fields.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android +
                    SharePreferencesUtil.getStr(this, "USER_ID") +
                    SharePreferencesUtil.getStr(this, "USER_MOBILE") +
                    shop_id +
                    PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_SHOP_GET_INFO, request, onResponseListener);
        }
    }


    /**
     * Shared by all three requests: the what id picks the branch, and each branch parses only on
     * HTTP 200, leaving the earlier field value in place for any other code.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Shows the shared wait dialog when a request starts, unless it is already showing or
            // the activity is finishing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_CHECK_REGISTER_SHOP) {//店铺入驻检查
                int responseCode = response.getHeaders().getResponseCode(); // 服务器响应码。
                if (responseCode == 200) {//请求成功。
                    // common is replaced even when its result is not "success", since btn_go_shop
                    // checks the result itself.
                    common = json.fromJson(response.get().toString(), Common.class);
                    Log.e("checkregshop:", response.get().toString());
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO) {//查询用户信息
                int responseCode = response.getHeaders().getResponseCode(); // 服务器响应码。
                if (responseCode == 200) {//请求成功。
                    get_userinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                    Log.e("个人信息userInfo:", response.get().toString());
                    // The panel is chosen by has_shop and approval status. "false" shows the
                    // open-shop panel and hides the shop panel and collection row. "wait" shows
                    // the open-shop panel with a grey pending button and leaves the other panels
                    // as they were. "pass" shows the shop panel, loads the shop and takes the
                    // location. Any other status shows the open-shop panel with a retry label.
                    if ("success".equals(get_userinfo.getResult())) {
                        if ("false".equals(get_userinfo.getData().getMember().getHas_shop())) {//未开通店铺。
                            re_no_shop.setVisibility(View.VISIBLE);
                            re_has_shop.setVisibility(View.GONE);
                            linner_hasda.setVisibility(View.GONE);
                        } else {
                            if ("wait".equals(get_userinfo.getData().getMember().getShop().getApprove_status())) {//等待审核通过店铺
                                re_no_shop.setVisibility(View.VISIBLE);
                                btn_go_shop.setText(MyjChineseConvertor.GetjChineseConvertor(UserCreadShopActivity.this, "正在审核..."));
                                btn_go_shop.setBackgroundColor(Color.rgb(100, 100, 100));
                            } else if ("pass".equals(get_userinfo.getData().getMember().getShop().getApprove_status())) {//通过审核开通店铺
                                re_no_shop.setVisibility(View.GONE);
                                re_has_shop.setVisibility(View.VISIBLE);
                                // Chains the third request, whose response fills hasShop,
                                // shopDetails and the shop header views.
                                getinfo(get_userinfo.getData().getMember().getShop().getShop_id());
                                linner_hasda.setVisibility(View.VISIBLE);
                                // The location is copied only here, so the collection tile keeps
                                // the default coordinates for members without an approved shop.
                                city = MyApplication.getLocation().getCity();
                                longitude = String.valueOf(MyApplication.getLocation().getLongitude());
                                latitude = String.valueOf(MyApplication.getLocation().getLatitude());

                            } else {//未通过审核入驻
                                re_no_shop.setVisibility(View.VISIBLE);
                                btn_go_shop.setText(MyjChineseConvertor.GetjChineseConvertor(UserCreadShopActivity.this, "店铺审核未通过，继续开通"));
                                re_has_shop.setVisibility(View.GONE);
                                linner_hasda.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A non-success result only shows the server message, and the panels keep
                        // whatever they showed before.
                        toast(get_userinfo.getMsg());
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_SHOP_GET_INFO) {//店铺信息
                int responseCode = response.getHeaders().getResponseCode();// 服务器响应码。
                if (responseCode == 200) {//请求成功。
                    // The raw body is kept before parsing so ShopDetailsActivity receives the full
                    // JSON.
                    shopDetails = response.get().toString();
                    Log.e("店铺getInfo:", response.get().toString());
                    hasShop = json.fromJson(response.get().toString(), HasShop.class);
                    if ("success".equals(hasShop.getResult())) {
                        // The logo URL is loaded into the round avatar, with R.mipmap.icon as both
                        // placeholder and error image.
                        Glide.with(UserCreadShopActivity.this).load(hasShop.getData().getInfo().getLogo_s_url()).into(imahe_has_shop);
                        Glide.with(UserCreadShopActivity.this)
                                .load(hasShop.getData().getInfo().getLogo_s_url())
                                .placeholder(R.mipmap.icon)
                                .into(imahe_has_shop);
                        Glide.with(UserCreadShopActivity.this)
                                .load(hasShop.getData().getInfo().getLogo_s_url())
                                .error(R.mipmap.icon)
                                .into(imahe_has_shop);
                        te_has_shop_1.setText(MyjChineseConvertor.GetjChineseConvertor(UserCreadShopActivity.this, hasShop.getData().getInfo().getShop_name()));
                        // Sales figures are inserted as received between a label and the 万元 unit;
                        // for example "3.5" becomes 月销售额:3.5万元 before the text is passed through
                        // MyjChineseConvertor.
                        te_has_shop_2.setText(MyjChineseConvertor.GetjChineseConvertor(UserCreadShopActivity.this, "月销售额:" + hasShop.getData().getInfo().getMonthly_sales() + "万元"));
                        te_has_shop_3.setText(MyjChineseConvertor.GetjChineseConvertor(UserCreadShopActivity.this, "已销售额:" + hasShop.getData().getInfo().getCurmonth_sales() + "万元"));
                        // The brand badge is made visible only for shop_type "brand", and nothing
                        // here hides it again.
                        if ("brand".equals(hasShop.getData().getInfo().getShop_type())) {
                            btn_type_shop.setVisibility(View.VISIBLE);
                            btn_type_shop.setText(MyjChineseConvertor.GetjChineseConvertor(UserCreadShopActivity.this, "品牌"));
                        }
                        String bizTime = hasShop.getData().getInfo().getBiz_time();
                        String telPhone = hasShop.getData().getInfo().getTel();
                        String redDisPercent = hasShop.getData().getInfo().getRed_dis_percent();
                        // If business hours, phone or red discount percent is null or empty, the
                        // owner is asked to complete the shop details; this happens again on every
                        // resume until all three are filled.
                        if ((StringUtil.isNullOrEmpty(bizTime) || StringUtil.isNullOrEmpty(telPhone) || StringUtil.isNullOrEmpty(redDisPercent))) {
                            ChoiceDialog dialog = new ChoiceDialog(UserCreadShopActivity.this, new ChoiceDialog.OnChoiceListener() {
                                @Override
                                public void onLeft() {
                                }

                                @Override
                                public void onRight() {
                                    // Opens the details screen with the same raw JSON that the
                                    // shop details tile sends.
                                    Intent intent = new Intent(UserCreadShopActivity.this, ShopDetailsActivity.class);
                                    intent.putExtra("shopDetails", shopDetails);
                                    startActivity(intent);
                                }
                            });
                            dialog.setLeft(MyjChineseConvertor.GetjChineseConvertor("取消"));
                            dialog.setRight(MyjChineseConvertor.GetjChineseConvertor("去完善"));
                            dialog.setMessage(getResources().getString(R.string.str_store_msg));
                            dialog.show();
                        }
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every exception type, including the final catch-all, only dismisses the wait dialog
            // if it is showing, and no error message is shown to the user.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof TimeoutError) {// 请求超时
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof URLError) {// URL是错的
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
            } else {//所有错误
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }

        @Override
        public void onFinish(int what) {
            // 结束之后的操作

            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };


}
