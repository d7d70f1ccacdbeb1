/*
 * Builds the signed-in member's home screen: a profile header, two four-column shortcut grids, and
 * a paged two-column goods list with pull-to-refresh and load-more. On creation it queues a
 * member-info request and a tagged-goods-ids request on the shared requestQueue. One
 * OnResponseListener handles every reply by its what code, and the tagged-ids reply is what starts
 * the first goods page request. The page field is shared by refresh, load-more and the failure
 * path, which rolls it back. WeChat binding chains two auth listeners into a saveinfo request
 * whose success reads member info again, and EventBus "refresh" events do the same while the
 * activity is registered.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.BitmapBinary;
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
import com.jalsavel.android.activity.entity.WeiXinEntity;
import com.jalsavel.android.activity.home.ProductDetailsActivity;
import com.jalsavel.android.activity.service.RetrofitManager;
import com.jalsavel.android.activity.shopcar.PicRegActivity;
import com.jalsavel.android.activity.shopcar.UserCreadShopActivity;
import com.jalsavel.android.adapter.GlidCenterAdapter;
import com.jalsavel.android.adapter.GlidCenterAdapter2;
import com.jalsavel.android.adapter.UserCenternBottomAdapter;
import com.jalsavel.android.app.BaseHomeActivity;
import com.jalsavel.android.app.CommData;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.application.MyApplication;
import com.jalsavel.android.event.UserCenterEvent;
import com.jalsavel.android.model.Bottom;
import com.jalsavel.android.model.CentenModel;
import com.jalsavel.android.model.CentenModel2;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.GetUserinfo;
import com.jalsavel.android.model.data.BottomDataList;
import com.jalsavel.android.model.data.ThemeAllId;
import com.jalsavel.android.utils.BitmapUtil;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EZLogger;
import com.jalsavel.android.utils.EncodingHandler;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.StringUtil;
import com.jalsavel.android.utils.WaitDialog;
import com.jalsavel.android.view.icon.CircleImageView;
import com.jalsavel.android.widget.ChoiceDialog;
import com.jalsavel.android.widget.DialogOneButton;
import com.jalsavel.android.widget.GridSpacingItemDecoration;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A single onRefresh satisfies both refresh listener interfaces; only the SwipeToLoadLayout is
 * wired to it, together with onLoadMore. onClick overrides a base-activity method, and the views
 * below register this activity as their click target.
 */
public class UserCenterActivity extends BaseHomeActivity implements SwipeRefreshLayout.OnRefreshListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.pull_refresh_scrollview)
    SwipeToLoadLayout pull_refresh_scrollview;

    @BindView(R.id.grid_main)
    SwipeMenuRecyclerView grid_main;
    @BindView(R.id.grid_main_2)
    SwipeMenuRecyclerView grid_main_2;
    @BindView(R.id.red_package_lay)
    LinearLayout redPackageLay;
    @BindView(R.id.yibei_lay)
    LinearLayout yiBeiLay;
    @BindView(R.id.re_title_1)
    RelativeLayout re_title_1;
    @BindView(R.id.image_circle)
    CircleImageView image_circle;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    /**
     * Adapter for the paged goods list at the bottom; it is backed by bottomDataLists, which the
     * goods-list reply clears or appends to.
     */
    UserCenternBottomAdapter userCenternBottomAdapter;

    @BindView(R.id.swipe_user_center)
    SwipeMenuRecyclerView swipe_user_center;
    @BindView(R.id.te_usercenter_type)
    TextView te_usercenter_type;
    @BindView(R.id.te_usercenter_pay_number)
    TextView te_usercenter_pay_number;

    @BindView(R.id.te_centern_mobile)
    TextView te_centern_mobile;
    @BindView(R.id.btn_yu_e)
    ImageView btn_yu_e;
    @BindView(R.id.btn_aixing)
    ImageView btn_aixing;
    @BindView(R.id.user_type_txt)
    TextView userTypeTxt;
    @BindView(R.id.weixin_img)
    ImageView weixinImg;

    ImageView image_er_home;
    GlidCenterAdapter glidCenterAdapter;
    GridLayoutManager mLayoutManager;
    GridLayoutManager mLayoutManager2;
    GridLayoutManager mLayoutManagerShop;
    GlidCenterAdapter2 glidCenterAdapter2;

    /**
     * Request code for the camera result; onActivityResult uploads picFile as the new avatar when
     * it returns RESULT_OK.
     */
    private static final int PHOTO_CODE = 111;
    /**
     * Request code for the image picker result, whose "list" extra replaces netPath before the
     * first entry is uploaded.
     */
    private static final int IMAG_CODE = 222;

    CentenModel centenModel;
    CentenModel2 centenModel2;
    Bottom bottom;
    GetUserinfo get_userinfo;
    List<CentenModel> centenModels;
    List<CentenModel2> centenModels2;
    List<BottomDataList> bottomDataLists;
    ThemeAllId themeAllId;
    String uid;
    /**
     * One-based index of the last goods page requested. onLoadMore raises it before requesting,
     * onRefresh resets it to 1, and goodsPageFailed lowers it again when a page fails.
     */
    int page = 1;
    /**
     * Comma-joined goods ids from the tagged-goods reply, sent as the goods_id filter of every
     * goods page request.
     */
    String goodsId = "";
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    /**
     * Agent application status from member info; the third shortcut passes it on to the agent
     * screens.
     */
    private String applyStatus;
    /**
     * Agent type from member info: 0 routes the third shortcut to the open-agent screen, 1 and 2
     * pick the user type label and go to the agent screen. onDestroy resets it to 0.
     */
    private int unLimitedType;
    /**
     * Unionid from the last member-info reply. If it is empty, the WeChat icon shows as unbound
     * and the eighth message shortcut starts the binding flow.
     */
    private String unionid;
    private IWXAPI wxAPI;
    private File picFile;
    /**
     * Local image paths for the avatar upload; the camera result appends to it and the picker
     * result replaces it.
     */
    private ArrayList<String> netPath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        // Binding must come before initViews and initEvents, because both dereference the
        // @BindView fields.
        ButterKnife.bind(this);
        initViews();
        initEvents();
        // Registration pairs with the unregister in onDestroy; until then onEvent receives
        // UserCenterEvent posts.
        EventBus.getDefault().register(this);
        // A stored language preference swaps the two header button icons for alternative
        // drawables; only a non-empty value triggers the swap.
        if (!TextUtils.isEmpty(SharePreferencesUtil.getStr(context, "USER_LANGUNAG"))) {
            btn_yu_e.setBackgroundResource(R.drawable.icon_red_pakage);
            btn_aixing.setBackgroundResource(R.drawable.icon_yibei);
        }
        // goodsId must start empty, because the tagged-ids reply appends to it and a leftover
        // value would prefix stale ids.
        goodsId = "";
        // The two requests are queued back to back without waiting for each other, so either reply
        // may arrive first.
        initdata("");
        memindextaggoods();
    }

    private void weixinLogin() {
        mShareAPI = UMShareAPI.get(this);
        mShareAPI.doOauthVerify(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * Fetches a WeChat entity for an access token on the io scheduler and handles it on the main
     * thread. A success is only logged, and errors are swallowed by the empty handler.
     */
    private void loadUnind(String accesstoekn) {
        RetrofitManager.builder().getUnionid(accesstoekn, "", "").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<WeiXinEntity>() {
                    @Override
                    public void call(WeiXinEntity checkEntity) {
                        EZLogger.i("checkMobild:", checkEntity.toString());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the queue and dialog references here means any method that queues a request or
        // shows the dialog must not run after destruction.
        requestQueue = null;
        applyStatus = "";
        unLimitedType = 0;
        mWaitDialog = null;
    }

    /**
     * Requests the member profile. The argument is sent as "field" and also goes into the sign,
     * which is the MD5 of the client value, field, member id, token (read from "USER_MOBILE") and
     * PostData.key concatenated in that order. It is called with "" on load and refresh, and with
     * the new unionid after a successful saveinfo. With no network it only shows a toast.
     */
    private void initdata(String uniond) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // A dialog that is already showing is reused, so overlapping requests share one dialog
            // instead of stacking them.
            if (mWaitDialog == null || !mWaitDialog.isShowing()) {
                mWaitDialog = new WaitDialog(this);
            }
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/member/getinfo", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add("field", uniond);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + uniond + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO, request, onResponseListener);
        }
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.str_me_me));
        // Both shortcut grids have four columns; their item count comes from CommData.titles3 and
        // CommData.titles2, and each item's position decides its action in the matching click
        // listener.
        mLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        grid_main.setLayoutManager(mLayoutManager);
        centenModels = new ArrayList<>();
        glidCenterAdapter = new GlidCenterAdapter(centenModels, context);
        grid_main.setAdapter(glidCenterAdapter);
        for (int i = 0; i < CommData.titles3.length; i++) {
            centenModel = new CentenModel();
            centenModel.setTitle(CommData.titles3[i]);
            centenModels.add(centenModel);
        }
        glidCenterAdapter.notifyDataSetChanged();
        mLayoutManager2 = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        grid_main_2.setLayoutManager(mLayoutManager2);
        centenModels2 = new ArrayList<>();
        glidCenterAdapter2 = new GlidCenterAdapter2(centenModels2, context);
        grid_main_2.setAdapter(glidCenterAdapter2);
        for (int i = 0; i < CommData.titles2.length; i++) {
            centenModel2 = new CentenModel2();
            centenModel2.setTitle(CommData.titles2[i]);
            centenModels2.add(centenModel2);
        }
        glidCenterAdapter2.notifyDataSetChanged();
        glidCenterAdapter.setOnItemClickListener(onItemClickListener);
        glidCenterAdapter2.setOnItemClickListener(onItemClickListener2);
        redPackageLay.setOnClickListener(this);
        yiBeiLay.setOnClickListener(this);
        // The goods list uses two columns, with the spacing decoration set to the same span count
        // of 2 so the gaps line up.
        mLayoutManagerShop = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        swipe_user_center.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dimen_3), false));// item间距
        swipe_user_center.setLayoutManager(mLayoutManagerShop);
    }


    @Override
    protected void initEvents() {
        // The goods adapter is created here and not in initViews, so bottomDataLists exists before
        // any goods reply can arrive.
        swipe_user_center.setHasFixedSize(true);
        swipe_user_center.setItemAnimator(new DefaultItemAnimator());
        bottomDataLists = new ArrayList<>();
        userCenternBottomAdapter = new UserCenternBottomAdapter(bottomDataLists, this);
        swipe_user_center.setAdapter(userCenternBottomAdapter);
        userCenternBottomAdapter.setOnItemClickListener(onItemClickListenerShop);
        // With nested scrolling off, the goods list scrolls inside the pull layout as one piece
        // with the header grids.
        swipe_user_center.setNestedScrollingEnabled(false);
        re_title_1.setOnClickListener(this);
        image_circle.setOnClickListener(this);
        // The share listener holds this activity only weakly; see CustomShareListener.
        mShareListener = new UserCenterActivity.CustomShareListener(this);
        shareMessgae();
        pull_refresh_scrollview.setOnRefreshListener(this);
        pull_refresh_scrollview.setOnLoadMoreListener(this);
        // Triggers load-more on downward scrolls near the end. Example: with 20 items, a last
        // visible position of 16 meets 16 >= 20 - 4, so loading starts. The isLoadingMore guard
        // stops repeated scroll events from starting a second load while one is running.
        swipe_user_center.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                // The cast works because GridLayoutManager is a LinearLayoutManager subclass.
                int lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                int totalItemCount = mLayoutManager.getItemCount();
                //如果不足一页 也 不会执行上拉刷新
                //距末尾不足4项时,开始加载更多
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    if (pull_refresh_scrollview.isLoadingMore()) {
                        return;
                    }
                    pull_refresh_scrollview.setLoadingMore(true);
                }
            }
        });
    }

    /**
     * Builds the share board with four platforms. A tap on one shares the member's rcom_url as a
     * web link with the app icon and two description lines. Before the member-info reply has
     * arrived, get_userinfo is null and the tap does nothing.
     */
    private void shareMessgae() {
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.LINE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                if (get_userinfo == null) {
                    return;
                }
                UMImage image = new UMImage(UserCenterActivity.this, R.mipmap.icon);
                UMWeb web = new UMWeb(get_userinfo.getData().getMember().getRcom_url());
                web.setTitle(getString(R.string.app_name));
                web.setThumb(image);
                web.setDescription(getString(R.string.str_message_share_one) + "\n" + getString(R.string.str_message_share_two));
                new ShareAction(UserCenterActivity.this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes header clicks: the title row opens settings, and the two header blocks open their
        // own detail screens. Other registered views, such as the avatar, fall through to the
        // default branch.
        switch (v.getId()) {
            case R.id.re_title_1:
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.red_package_lay:
                Intent intentYue = new Intent(this, UserCenterYEactivity.class);
                startActivity(intentYue);
                break;
            case R.id.yibei_lay:
                Intent intentAixing = new Intent(this, UserCenterAixingActivity.class);
                startActivity(intentAixing);
                break;
            default:
                break;
        }
    }

    /**
     * Saves one profile field: type names the field and value is its new content. The sign takes
     * client, field, member id, token, then value and PostData.key. On success onSucceed requests
     * member info again with the current unionid.
     */
    private void saveinfo(String value, String type) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // A fresh dialog is created every time, unlike initdata and getlist, which reuse one
            // that is already showing.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/member/saveinfo", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.field, type);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + type + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE") + value + PostData.key));
            request.add(PostData.value, value);
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_SAVE_INFO, request, onResponseListener);
        }
    }

    /**
     * Single listener for every request in this activity, dispatched by the what code given to
     * requestQueue.add. onStart shows the dialog, and onFinish dismisses it.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // isFinishing is checked because a dialog shown on a finishing activity cannot attach
            // to its window.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Tagged-goods reply: the ids are joined and then the first goods page is requested.
            // Non-200 replies are dropped silently.
            if (what == NetWorkAddress.NETWORk_ADDRESSSTART_THEME_MEMINDEX_TAG_GOODS) {
                if (response.getHeaders().getResponseCode() == 200) {
                    themeAllId = json.fromJson(response.get().toString(), ThemeAllId.class);
                    if ("success".equals(themeAllId.getResult())) {
                        for (int j = 0; j < themeAllId.getData().getTaggoods().getGoods_ids().size(); j++) {
                            // Joins the ids with trailing commas. Example: ids "12" and "34" give
                            // "12," and then "12,34,", and the strip below turns that into
                            // "12,34".
                            goodsId = goodsId.concat(themeAllId.getData().getTaggoods().getGoods_ids().get(j)) + ",";
                        }
                        // An empty id list leaves goodsId as "", so the goods request is still
                        // sent with an empty goods_id filter.
                        if (goodsId.endsWith(",")) {
                            goodsId = goodsId.substring(0, goodsId.length() - 1);
                        }
                        getlist(page, goodsId);
                    } else {
                        toast(MyjChineseConvertor.GetjChineseConvertor(UserCenterActivity.this, themeAllId.getMsg()));
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO) {
                if (response.getHeaders().getResponseCode() == 200) {
                    EZLogger.e("json...", response.get().toString());
                    get_userinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                    if ("success".equals(get_userinfo.getResult())) {
                        Log.e("userInfo:", response.get().toString());
                        unLimitedType = get_userinfo.getData().getMember().getUnlimited_type();
                        applyStatus = get_userinfo.getData().getMember().getUnlimited_apply_status();
                        te_centern_mobile.setText(get_userinfo.getData().getMember().getMobile());
                        SharePreferencesUtil.saveStr(UserCenterActivity.this, "USER_PHONE", get_userinfo.getData().getMember().getMobile());
                        SharePreferencesUtil.saveStr(UserCenterActivity.this, "USER_NAME", get_userinfo.getData().getMember().getName());
                        SharePreferencesUtil.saveStr(UserCenterActivity.this, "avatar_image_url", get_userinfo.getData().getMember().getAvatar_image_url());
                        String rcomType = get_userinfo.getData().getMember().getRcom_type();
                        String hasShop = get_userinfo.getData().getMember().getHas_shop();
                        String isAreaComer = get_userinfo.getData().getMember().getIs_areacomer();
                        unionid = get_userinfo.getData().getMember().getUnionid();
                        if (TextUtils.isEmpty(unionid)) {
                            weixinImg.setBackgroundResource(R.drawable.weixin_unbind);
                        } else {
                            weixinImg.setBackgroundResource(R.drawable.weixin_bind);
                        }
                        // Each later check overwrites the label, so the last match wins. Order of
                        // priority rises from the default label through bigrcomer, has_shop, agent
                        // type 2, agent type 1, up to is_areacomer. Example: has_shop "true" with
                        // unLimitedType 1 shows str_hh_person, while is_areacomer "true" overrides
                        // everything.
                        userTypeTxt.setText("消费商");
                        if (rcomType.equals("bigrcomer")) {
                            userTypeTxt.setText(getResources().getString(R.string.str_shop_store_service_title));
                        }
                        if (hasShop.equals("true")) {
                            userTypeTxt.setText(getResources().getString(R.string.str_shop_store_title));
                        }
                        if (unLimitedType == 2) {
                            userTypeTxt.setText(getResources().getString(R.string.str_dl_person));
                        }
                        if (unLimitedType == 1) {
                            userTypeTxt.setText(getResources().getString(R.string.str_hh_person));
                        }
                        if (isAreaComer.equals("true")) {
                            userTypeTxt.setText(getResources().getString(R.string.str_shop_store_yunying_title));
                        }
                        String name = get_userinfo.getData().getMember().getName();
                        String area = get_userinfo.getData().getMember().getArea();
                        te_usercenter_type.setText(getString(R.string.str_sasa_number) + MyjChineseConvertor.GetjChineseConvertor(UserCenterActivity.this, get_userinfo.getData().getMember().getName()));
                        te_usercenter_pay_number.setText(getString(R.string.str_sasa_nickanem) + MyjChineseConvertor.GetjChineseConvertor(UserCenterActivity.this, get_userinfo.getData().getMember().getNickname()));
                        // Three loads go to the same view with no shared request; the last request
                        // on a view replaces earlier ones, so the error drawable from the third
                        // load is the one that applies.
                        Glide.with(UserCenterActivity.this).load(get_userinfo.getData().getMember().getAvatar_image_url()).into(image_circle);
                        Glide.with(UserCenterActivity.this).load(get_userinfo.getData().getMember().getAvatar_image_url()).placeholder(R.mipmap.touxiang_user_center).into(image_circle);
                        Glide.with(UserCenterActivity.this).load(get_userinfo.getData().getMember().getAvatar_image_url()).error(R.mipmap.touxiang_user_center).into(image_circle);
                        // A missing name or area prompts the member to complete the profile; the
                        // right button opens settings and the left one only closes the prompt.
                        if (StringUtil.isNullOrEmpty(name) || StringUtil.isNullOrEmpty(area)) {
                            ChoiceDialog choiceDialog = new ChoiceDialog(UserCenterActivity.this, new ChoiceDialog.OnChoiceListener() {
                                @Override
                                public void onLeft() {
                                }

                                @Override
                                public void onRight() {
                                    Intent intent = new Intent(UserCenterActivity.this, SettingActivity.class);
                                    startActivity(intent);
                                }
                            });
                            choiceDialog.setLeft(MyjChineseConvertor.GetjChineseConvertor("取消"));
                            choiceDialog.setRight(MyjChineseConvertor.GetjChineseConvertor("去完善"));
                            choiceDialog.setMessage(getResources().getString(R.string.str_user_msg));
                            choiceDialog.show();
                        }
                    } else {
                        DialogOneButton btn = new DialogOneButton(UserCenterActivity.this, new DialogOneButton.onChooseListener() {
                            @Override
                            public void onConfirm() {
                                logError(UserCenterActivity.this);
                            }
                        });
                        btn.setChooseMStr("您的账号在另一设备登录,请退出重新登录");
                        btn.setBtnStr("退出登录");
                        btn.show();
                        btn.setCancelable(false);
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST) {
                if (response.getHeaders().getResponseCode() == 200) {
                    // The swipe state is closed before parsing, so the spinner stops even when the
                    // result is not "success".
                    closeSwipe(pull_refresh_scrollview);
                    bottom = json.fromJson(response.get().toString().trim(), Bottom.class);
                    EZLogger.i("个人中心列表:", response.get().toString());
                    if ("success".equals(bottom.getResult())) {
                        if (page == 1) {
                            bottomDataLists.clear();
                        }
                        if (bottom.getData().getList().size() > 0) {
                            bottomDataLists.addAll(bottom.getData().getList());
                            userCenternBottomAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_SAVE_INFO) {
                if (response.getHeaders().getResponseCode() == 200) {
                    Common common = json.fromJson(response.get().toString().trim(), Common.class);
                    if ("success".equals(common.getResult())) {
                        initdata(unionid);
                    } else {
                        toast(MyjChineseConvertor.GetjChineseConvertor(UserCenterActivity.this, common.getMsg()));
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // A failed goods page ends the swipe and rolls back page. After that, every exception
            // type ends the same way, by dismissing the wait dialog if it is showing.
            if (what == NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST) {
                goodsPageFailed();
            }
            Exception exceptionNet = response.getException();
            if (exceptionNet instanceof NetworkError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exceptionNet instanceof TimeoutError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exceptionNet instanceof UnKnownHostError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exceptionNet instanceof URLError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exceptionNet instanceof NotFoundCacheError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exceptionNet instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exceptionNet instanceof ParseError) {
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
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every result first, so WeChat authorization returns reach
        // umAuthListener whatever the request code is.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_CODE:
                    // The camera result has no data extra, so the photo is read from picFile. The
                    // scan broadcast makes the new file visible to the media store before it is
                    // uploaded.
                    netPath.add(picFile.getAbsolutePath());
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picFile)));
                    changeHeadImg(picFile.getAbsolutePath());
                    break;
                case IMAG_CODE:
                    if (data != null) {
                        // The picker's "list" extra replaces any earlier paths, and only the first
                        // path becomes the avatar.
                        ArrayList<String> paths = data.getStringArrayListExtra("list");
                        netPath.clear();
                        netPath.addAll(paths);
                    }
                    changeHeadImg(netPath.get(0));
                    break;
            }
        }
    }

    /**
     * Uploads the image at the given path as the avatar, sending the member id and a bitmap part
     * named "1.jpg", without a sign. onSucceed has no branch for EDIT_USER_INFO, so this reply
     * only drives the wait dialog.
     */
    private void changeHeadImg(String mPhotoPath) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/user/edit_userinfo", RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.head_pic, new BitmapBinary(BitmapUtil.getimage(mPhotoPath), "1.jpg"));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_EDIT_USER_INFO, request, onResponseListener);
        }
    }

    /**
     * Requests the tagged goods ids with the default page size; the sign is the MD5 of client,
     * page size and PostData.key. Its reply is the only place that fills goodsId and starts the
     * first goods page.
     */
    private void memindextaggoods() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/theme/memindextaggoods", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.page_size, PostData.page_size_num);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + PostData.page_size_num + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_THEME_MEMINDEX_TAG_GOODS, request, onResponseListener);
        }
    }

    /** Ends the pull of a goods page that failed, so that the next load asks for that page again. */
    private void goodsPageFailed() {
        // Example: if page 3 fails, page falls back to 2, so the next load-more asks for 3 again.
        // Page 1 is never lowered.
        closeSwipe(pull_refresh_scrollview);
        if (page > 1) {
            page--;
        }
    }

    /**
     * Requests one goods page filtered by the joined ids. The sign input repeats the filter text
     * exactly as sent ("goods_id=" plus ids), then page index, page size and PostData.key. With no
     * network it rolls page back at once, the same as a failed reply.
     */
    private void getlist(int pageAll, String goodids) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            goodsPageFailed();
        } else {
            if (mWaitDialog == null || !mWaitDialog.isShowing()) {
                mWaitDialog = new WaitDialog(this);
            }
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/goods/getlist", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.filter, "goods_id=" + goodids);
            request.add(PostData.page_index, pageAll);
            request.add(PostData.page_size, PostData.page_size_num);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + "goods_id=" + goodids + pageAll + PostData.page_size_num + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST, request, onResponseListener);
        }
    }

    private OnItemClickListener onItemClickListenerShop = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(UserCenterActivity.this, ProductDetailsActivity.class);
            // The position indexes bottomDataLists directly, because the adapter shares that list.
            intent.putExtra("id", bottomDataLists.get(position).getGoods_id());
            startActivity(intent);

        }
    };

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Maps positions of the first shortcut grid to screens. Positions 0 to 2 form one
            // chain and positions 3 to 7 a second chain that is checked after it.
            if (position == 0) {
                Intent intent = new Intent(UserCenterActivity.this, MyOrderActivity.class);
                startActivity(intent);
            } else if (position == 1) {
                Intent intent = new Intent(UserCenterActivity.this, ShopPayOrderActivity.class);
                startActivity(intent);
            } else if (position == 2) {
                // A type of 0 opens the agent application page with article id "108". Any other
                // type opens the agent screen with the type and status, whatever the status is.
                if (unLimitedType == 0) {
                    Intent intent = new Intent(UserCenterActivity.this, OpenAgentActivity.class);
                    intent.putExtra("applyStatus", applyStatus);
                    intent.putExtra("article_id", "108");
                    startActivity(intent);
                } else {
                    if (applyStatus.equals("wait")) {
                        Intent intent = new Intent(UserCenterActivity.this, UserAgentActivity.class);
                        intent.putExtra("applyType", unLimitedType);
                        intent.putExtra("applyStatus", applyStatus);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(UserCenterActivity.this, UserAgentActivity.class);
                        intent.putExtra("applyType", unLimitedType);
                        intent.putExtra("applyStatus", applyStatus);
                        startActivity(intent);
                    }
                }
            }
            if (position == 3) {
                // Position 3 needs member info, because all of its extras come from the member
                // record; before the first reply the tap is ignored.
                if (get_userinfo == null) {
                    return;
                }
                Intent intent = new Intent(UserCenterActivity.this, PayUsersAdmistorActivity.class);
                intent.putExtra("is_areacomer", get_userinfo.getData().getMember().getIs_areacomer());
                intent.putExtra("ca_apply_status", get_userinfo.getData().getMember().getCa_apply_status());
                //营运商信息上传
                intent.putExtra("addr_area", get_userinfo.getData().getMember().getAddr_area());
                intent.putExtra("addr_city", get_userinfo.getData().getMember().getAddr_city());
                intent.putExtra("addr_prov", get_userinfo.getData().getMember().getAddr_prov());
                intent.putExtra("comer_area", get_userinfo.getData().getMember().getComer_area());
                intent.putExtra("comer_area_grade", get_userinfo.getData().getMember().getComer_area_grade());
                intent.putExtra("comer_area_job", get_userinfo.getData().getMember().getComer_area_job());
                intent.putExtra("comer_area_stockright", get_userinfo.getData().getMember().getComer_area_stockright());
                startActivity(intent);
            } else if (position == 4) {
                // Opens the board built in shareMessgae; a platform is only shared to once member
                // info has loaded.
                mShareAction.open();
            } else if (position == 5) {
                Intent intent5 = new Intent(UserCenterActivity.this, PicRegActivity.class);
                startActivity(intent5);
            } else if (position == 6) {
                Intent intent = new Intent(UserCenterActivity.this, UserCreadShopActivity.class);
                startActivity(intent);
            } else if (position == 7) {
                Intent intent5 = new Intent(UserCenterActivity.this, UserOutSettingActivity.class);
                startActivity(intent5);
            }
        }
    };

    @Override
    public void onLoadMore() {
        // The page is raised before the request; goodsPageFailed lowers it again if the request
        // cannot be sent or fails.
        page++;
        getlist(page, goodsId);
    }

    @Override
    public void onRefresh() {
        // The list is cleared only when page 1 comes back, so the old items stay visible during
        // the refresh.
        page = 1;
        getlist(page, goodsId);
        initdata("");
        EZLogger.e("onRefresh:", "onRefresh");
    }

    @Subscribe
    public void onEvent(UserCenterEvent userCenterEvent) {
        // Only a "refresh" value triggers a reload, and only member info is fetched again, not the
        // goods list.
        if (userCenterEvent.getIsReload().equals("refresh")) {
            Log.e("刷新数据", "refresh");
            initdata("");
        }
    }

    Bitmap qrCode = null;

    /**
     * Renders the key as an 800-pixel QR bitmap into image_er_home. Encoding errors are only
     * printed, and the method then returns the last bitmap stored in qrCode, which is null if no
     * encoding has succeeded yet.
     */
    private Bitmap create2Code(String key) {
        try {
            qrCode = EncodingHandler.create2Code(key, 800);
            image_er_home.setImageBitmap(qrCode);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return qrCode;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share board when the configuration changes, so it is not left open over the
        // new layout.
        mShareAction.close();
    }

    /**
     * Share result callback. It keeps only a WeakReference to the activity, so this listener alone
     * does not keep the activity reachable; mActivity.get() is called without a null check.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<UserCenterActivity> mActivity;

        private CustomShareListener(UserCenterActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WeChat favorites report a collect-success message instead of a share-success one.
            // The platforms in the exclusion list get no success toast at all.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + mActivity.get().getString(R.string.str_sc_successful), Toast.LENGTH_SHORT).show();
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + mActivity.get().getString(R.string.str_share_successsful), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors get a toast and a debug log of the message, except on the same excluded
            // platforms as in onResult.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + mActivity.get().getString(R.string.str_share_errar), Toast.LENGTH_SHORT).show();
                if (t != null) {
                    EZLogger.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Every cancel gets a toast, with no platform excluded.
            Toast.makeText(mActivity.get(), platform + mActivity.get().getString(R.string.str_share_cancle), Toast.LENGTH_SHORT).show();
        }
    }

    public OnItemClickListener onItemClickListener2 = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Maps positions of the second grid. Positions 0, 1, 2 and 4 open MessageActivity with
            // the grid title at the same index and a type key; the other positions open their own
            // screens or the support chat.
            if (position == 0) {
                Intent intent = new Intent(UserCenterActivity.this, MessageActivity.class);
                intent.putExtra("name", CommData.titles2[0]);
                intent.putExtra("type", "news");
                startActivity(intent);
            } else if (position == 1) {
                Intent intent = new Intent(UserCenterActivity.this, MessageActivity.class);
                intent.putExtra("name", CommData.titles2[1]);
                intent.putExtra("type", "book");
                startActivity(intent);
            } else if (position == 2) {
                Intent intent = new Intent(UserCenterActivity.this, MessageActivity.class);
                intent.putExtra("name", CommData.titles2[2]);
                intent.putExtra("type", "notice");
                startActivity(intent);
            } else if (position == 3) {
                Intent intent = new Intent(UserCenterActivity.this, MessageHomeActivity.class);
                startActivity(intent);
            } else if (position == 4) {
                Intent intent = new Intent(UserCenterActivity.this, MessageActivity.class);
                intent.putExtra("name", CommData.titles2[4]);
                intent.putExtra("type", "help");
                startActivity(intent);
            } else if (position == 5) {
                MyApplication.startSobot();
            } else if (position == 6) {
                Intent intent = new Intent(UserCenterActivity.this, MyCollectionsActivity.class);
                startActivity(intent);
            } else if (position == 7) {
                // Binding starts only when WeChat is installed and no unionid is known yet;
                // otherwise the member is told that it is missing or already bound.
                if (!StringUtil.isWeixinAvilible(UserCenterActivity.this)) {
                    toast("还未安装微信");
                } else {
                    if (TextUtils.isEmpty(unionid)) {
                        weixinLogin();
                    } else {
                        toast("已绑定微信");
                    }
                }
            }
        }
    };
    private UMShareAPI mShareAPI = null;
    /**
     * First step of WeChat binding: after authorization succeeds, it asks the SDK for the platform
     * profile, which arrives in umAuthListener1.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            EZLogger.d("userinfo", "user info:" + data.keySet());
            Toast.makeText(getApplicationContext(), "授权成功", Toast.LENGTH_SHORT).show();
            UMShareAPI mShareAPI = UMShareAPI.get(context);
            mShareAPI.getPlatformInfo(UserCenterActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener1);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };
    private UMAuthListener umAuthListener1 = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Collects the profile fields into a JSON-style string that is only logged. Only the
            // unionid is saved, through saveinfo with the field name "unionid", and its success
            // then reloads member info.
            String name = map.get("screen_name");//用户名
            String gender = map.get("gender");//用户性别
            String imgday = map.get("profile_image_url");

            String cuntry = map.get("country");

            String province = map.get("province");
            String city = map.get("city");
            String openiid = map.get("openid");
            String unionid = map.get("unionid");
            // Values are spliced in without escaping, so a quote in any field would break the JSON
            // shape of this logged string.
            String string = "{\"openid\":\"" + openiid + "\",\"nickname\":\"" + name + "\",\"sex\":\"" + gender + "\",\"province\":\"" + province + "\",\"city\":\"" + city + "\",\"country\":\"" + cuntry + "\",\"headimgur\":\"" + imgday + "\",\"privilege\":[],\"unionid\":\"" + unionid + "\"}";
            EZLogger.i("json:", string);
            saveinfo(map.get("unionid"), "unionid");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Failing or cancelling the profile fetch only shows a toast; nothing is saved and the
            // WeChat icon stays unbound.
            Toast.makeText(context, "获取用户信息失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(context, "取消获取用户信息", Toast.LENGTH_SHORT).show();
        }
    };


}
