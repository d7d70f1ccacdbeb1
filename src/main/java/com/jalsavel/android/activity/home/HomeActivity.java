/*
 * Drives a home screen made of a banner carousel, a vertical list of banner images, a list of
 * picture rows that each hold a horizontal goods strip, and a two-column goods grid that pages on
 * pull and on scroll. onCreate starts two independent request paths on one NoHttp queue, and a
 * single listener dispatches every answer by its what code. On the home path each success queues
 * the next request: carousel, banners, picture goods, tagged goods ids, then the first grid page.
 * On the version path a flag can open an HTML notice dialog, and a newer version string opens an
 * update dialog. The adapters are handed the activity's own lists, so answers refill those lists
 * in place and then notify.
 */
package com.jalsavel.android.activity.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.karics.library.zxing.android.CaptureActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.shopcar.PicRegActivity;
import com.jalsavel.android.activity.shopcar.ShopCarActivity;
import com.jalsavel.android.activity.shopcar.StoreManagementActivity;
import com.jalsavel.android.activity.usercenter.MessageHomeActivity;
import com.jalsavel.android.adapter.GliHomeBottomAdapter;
import com.jalsavel.android.adapter.HorTwoAdapter;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.GetIndexCate;
import com.jalsavel.android.model.GetListModelBottom;
import com.jalsavel.android.model.HomeModel;
import com.jalsavel.android.model.InderxPic;
import com.jalsavel.android.model.Vsrsion;
import com.jalsavel.android.model.WebModel;
import com.jalsavel.android.model.data.GetIndexCateDataBanner;
import com.jalsavel.android.model.data.GoodList;
import com.jalsavel.android.model.data.InderxPicDataCarousel;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EZLogger;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.OnItemClickListener;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.SpacesItemDecoration;
import com.jalsavel.android.utils.ToolsHelper;
import com.jalsavel.android.utils.WaitDialog;
import com.jalsavel.android.view.banner.BannerView;
import com.jalsavel.android.view.griview.AutoLocateHorizontalView;
import com.jalsavel.android.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class HomeActivity extends Activity implements BannerView.OnBannerClickListener, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    /**
     * Vertical list of banner images filled by GlidHomeAdapter; its layout manager is a
     * ScrollLinearLayoutManager, so its vertical scrolling can be switched off.
     */
    @BindView(R.id.grid_main)
    SwipeMenuRecyclerView grid_main;
    /**
     * Carousel fed from the ad answer; taps come back through OnBannerClick.
     */
    @BindView(R.id.banner_view)
    BannerView bannerView;
    /**
     * Shared Gson created in onCreate; every success branch parses the raw response string with
     * it, so it must exist before the first request is queued.
     */
    protected Gson json;
    /**
     * Last parsed banner answer.
     */
    GetIndexCate getIndexCate;
    /**
     * Last parsed grid page, replaced by every goods list answer.
     */
    GetListModelBottom getListModelBottom;
    /**
     * Backing list of GlidHomeAdapter, which keeps this same reference; answers must clear and
     * addAll into it rather than assign a new list, or the adapter would go on showing the old
     * one.
     */
    List<GetIndexCateDataBanner> listCate;
    /**
     * Display size in pixels, read in initViews; the adapters size their images from width, e.g. a
     * width of 1080 gives images 1080 by 540.
     */
    int width, height;
    GlidHomeAdapter glidHomeadapter;
    /**
     * Pull-to-refresh and load-more container; this activity is both its refresh and load-more
     * listener, and closeSwipe ends both states after each grid page answer.
     */
    @BindView(R.id.pull_refresh_scrollview)
    SwipeToLoadLayout pull_refresh_scrollview;
    LinearLayoutManager mLayoutManager;
    HorTwoAdapter horTwoAdapter;
    @BindView(R.id.app_title_barapp_title_bar)
    LinearLayout app_title_barapp_title_bar;
    @BindView(R.id.linner_aixin)
    LinearLayout linner_aixin;
    @BindView(R.id.linner_zhixian)
    LinearLayout linner_zhixian;
    @BindView(R.id.linner_type)
    LinearLayout linner_type;
    @BindView(R.id.image_type)
    ImageView image_type;
    @BindView(R.id.linner_regidter_num)
    LinearLayout linner_regidter_num;//注册码
    ImageView image_er_home;
    public WaitDialog mWaitDialog;
    protected ImmersionBar mImmersionBar;
    @BindView(R.id.btn_saouisao)
    ImageView image_saosao;
    /**
     * Request code passed when the scan screen is started for a result.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    @BindView(R.id.btn_search)
    ImageView btn_search;
    @BindView(R.id.image_message)
    ImageView image_message; //信息
    @BindView(R.id.swipeMenuRecyclerView_hon)
    SwipeMenuRecyclerView swipeMenuRecyclerView_hon;
    @BindView(R.id.swipeMenuRecyclerView_hon_bottom)
    SwipeMenuRecyclerView swipeMenuRecyclerView_hon_bottom;
    @BindView(R.id.linner_yibei_dui)
    LinearLayout linner_yibei_dui;
    private GridLayoutManager mLayoutManagerBottom;
    /**
     * Carousel image URLs, rebuilt from each successful ad answer.
     */
    List<String> bannerList = new ArrayList<>();
    /**
     * Single queue for every request of this screen; each request is tagged with a NetWorkAddress
     * code that onResponseListener switches on.
     */
    public RequestQueue requestQueue;
    Bitmap qrCode = null;
    Toast toast;
    /**
     * Overwritten on every picture-row bind with a fresh copy of that row's goods, so it only
     * reflects the row bound last.
     */
    List<HomeModel.DataBean.PicgoodsBean.GoodsListBean> goodsListBean;
    String goodsId;
    /**
     * Comma-joined goods ids from the tagged goods answer, kept so refresh and load-more ask for
     * later pages with the same filter.
     */
    String fillter = "";
    /**
     * Grid page number: reset to 1 on refresh, raised on load-more, lowered again when that page
     * fails.
     */
    int page = 1;
    private HoriabalAdapter horizontalAdapter;
    @BindView(R.id.ed_user_search)
    TextView ed_user_search;
    /**
     * Grid items gathered across pages; cleared only when a page-1 answer has items.
     */
    List<GetListModelBottom.DataBean.ListBean> listBeansNewe;
    GliHomeBottomAdapter gliHomeBottomAdapter;
    private Dialog dialogType;
    /**
     * Last version answer, read again by showDialogBreak for the version number and update text.
     */
    private Vsrsion vsrsion;
    private Dialog dialogTypeWeb;
    WebModel webModel;
    /**
     * Last tagged goods answer; its ids build fillter.
     */
    GoodList goodList;
    List<HomeModel.DataBean.PicgoodsBean> picgoods;
    HomeModel homeMode;
    /**
     * Last carousel answer; OnBannerClick indexes into its carousel list, so it has to match the
     * images currently shown.
     */
    InderxPic inderxpic;

    /**
     * Receives every request of the queue, with what telling which request answered. Any branch
     * whose HTTP code is not 200 does nothing, leaving lists and views as they were and ending
     * that path.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Carousel branch. On success the banner request is queued before the carousel is
            // filled, so the home chain goes on even when the carousel list is empty.
            if (what == NetWorkAddress.NETWORk_ADDRESS_GET_INDEX_AD) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    inderxpic = json.fromJson(response.get().toString(), InderxPic.class);
                    Log.e("xxxxxxxxxxxx", "xxxxxxxxxxxxx" + response.get().toString());
                    // Any result other than "success" shows the server message as a toast and
                    // stops the home chain at this step.
                    if ("success".equals(inderxpic.getResult())) {
                        get_index_cate();
                        bannerView.setBannerStyle(1);
                        bannerList.clear();
                        // With an empty carousel bannerList is cleared but not handed to the
                        // banner view, so the view keeps the images it already had.
                        if (inderxpic.getData().getCarousel().size() > 0) {
                            for (int i = 0; i < inderxpic.getData().getCarousel().size(); i++) {
                                bannerList.add(inderxpic.getData().getCarousel().get(i).getImage_url());
                            }
                            bannerView.setImages(bannerList);
                            // Slides change every 5000 ms, that is every 5 seconds.
                            bannerView.setDelayTime(5000);
                        }
                    } else {
                        toast(inderxpic.getMsg());
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESS_GET_INDEX_CATE) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    getIndexCate = json.fromJson(response.get().toString(), GetIndexCate.class);
                    // Banner branch; success queues the picture-goods request first, and an empty
                    // banner list leaves the earlier entries in listCate.
                    if ("success".equals(getIndexCate.getResult())) {
                        get_index_recommend();
                        if (getIndexCate.getData().getBanner().size() > 0) {
                            listCate.clear();
                            listCate.addAll(getIndexCate.getData().getBanner());
                            glidHomeadapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESS_GET_INDEX_RECOMMEND) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    homeMode = json.fromJson(response.get().toString(), HomeModel.class);
                    // Picture-goods branch; success queues the tagged goods request, then refills
                    // picgoods, which HoriabalAdapter reads by reference.
                    if ("success".equals(homeMode.getResult())) {
                        hometaggoods();
                        if (homeMode.getData().getPicgoods().size() > 0) {
                            picgoods.clear();
                            picgoods.addAll(homeMode.getData().getPicgoods());
                            horizontalAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(homeMode.getMsg());
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_THEME_HOME_GOODES) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    // Tagged goods branch, which supplies the ids that filter the grid.
                    goodList = json.fromJson(response.get().toString().trim(), GoodList.class);
                    if ("success".equals(goodList.getResult())) {
                        // Reset before the loop so ids from an earlier answer do not pile up.
                        fillter = "";
                        // Ids 12 and 34 build "12,34," here and the trim below turns it into
                        // "12,34"; no ids leave the string empty and the trim is skipped.
                        for (int i = 0; i < goodList.getData().getTaggoods().getGoods_ids().size(); i++) {
                            fillter = fillter + goodList.getData().getTaggoods().getGoods_ids().get(i) + ",";
                        }
                        // 去掉末尾的逗号
                        if (fillter.length() > 0) {
                            fillter = fillter.substring(0, fillter.length() - 1);
                        }
                        // Asks for the page currently held in page, which is 1 on the first pass.
                        getGoodsPage(page, fillter);
                    } else {
                        toast(goodList.getMsg());
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_COMTENT_ART_INFO) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    // Notice branch; the HTML content of the answer is shown in a WebView dialog.
                    webModel = json.fromJson(response.get().toString().trim(), WebModel.class);
                    if ("success".equals(webModel.getResult())) {
                        showDialogBreakWeb(webModel.getData().getInfo().getContent());
                    } else {
                        toast(webModel.getMsg());
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST_2) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    // Ends the refresh or load-more animation before parsing, whatever the result
                    // turns out to be.
                    closeSwipe(pull_refresh_scrollview);
                    getListModelBottom = json.fromJson(response.get().toString().trim(), GetListModelBottom.class);
                    if ("success".equals(getListModelBottom.getResult())) {
                        if (getListModelBottom.getData().getList().size() > 0) {
                            // Page 1 replaces the grid and later pages append. Because the clear
                            // sits inside the size check, a page 1 with no items keeps the old
                            // grid, and an empty later page adds nothing.
                            if (page == 1) {
                                listBeansNewe.clear();
                            }
                            listBeansNewe.addAll(getListModelBottom.getData().getList());
                            gliHomeBottomAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(getListModelBottom.getMsg());
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_GET_VERTSION) {
                // Version branch, answering the request from getVersion.
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    vsrsion = json.fromJson(response.get().toString(), Vsrsion.class);
                    Log.e("xxxxxxxxxxx", response.get().toString());
                    if ("success".equals(vsrsion.getResult())) {
                        // A popstatus of "yes" queues the notice request; this does not depend on
                        // the update check below.
                        if (vsrsion.getData().getPopstatus().equals("yes")) {
                            artinfo();
                        }
                        // The update check runs only when the installed version string is
                        // non-empty.
                        if (!TextUtils.isEmpty(ConsUtils.getVersion(HomeActivity.this))) {
                            String appVersionCode = vsrsion.getData().getVer();
                            String currentVersionCode = ConsUtils.getVersion(HomeActivity.this);
                            EZLogger.i("appVersionCode:", appVersionCode);
                            EZLogger.i("currentVersionCode:", currentVersionCode);
                            // The comparison is on strings, character by character: "2.1" against
                            // "2.0" is positive and opens the update dialog, while equal strings
                            // do not.
                            if (appVersionCode.compareTo(currentVersionCode) > 0) {
                                showDialogBreak();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onStart(int what) {
            if (mWaitDialog != null && mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onFinish(int what) {
            // Hides the wait dialog after each request ends, if it is showing.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // For every other request a failure only hides the wait dialog; only the grid page
            // request gets more handling here.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
            // Also reached directly from getGoodsPage with a null response when offline, so this
            // branch must not read response.
            if (what == NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST_2) {
                // The page that failed is asked for again by the next load.
                closeSwipe(pull_refresh_scrollview);
                // Page 1 is never lowered, so a failed refresh stays on page 1. Example: load-more
                // raises page from 2 to 3, the request fails, and page returns to 2.
                if (page > 1) {
                    page--;
                }
                toast(getString(R.string.str_no_network));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must come before initViews and initEvents, which use the bound views.
        ButterKnife.bind(this);
        json = new Gson();
        // 创建请求队列
        requestQueue = NoHttp.newRequestQueue(10);
        // initViews reads the screen width before any adapter binds, and initEvents creates the
        // lists and adapters that the answers fill, so both must come before the first request.
        initViews();
        initEvents();
        // Starts the home chain; getVersion then starts the separate version path.
        get_index_ad();
        getVersion();
    }

    /**
     * Sets or clears only the translucent status bar flag, leaving the other window flags as they
     * are, then applies the attributes again.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR adds the bit; AND with its complement removes it.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //获取协议
    private void artinfo() {
        // Offline it only shows a toast and queues nothing.
        if (!ConsUtils.isNetworkConnected(HomeActivity.this)) {
            Toast.makeText(HomeActivity.this, getString(R.string.str_no_network), Toast.LENGTH_SHORT).show(); // 显示网络链接提示
        } else {
            // Asks for one article by a fixed id; the sign is the MD5 of that id, the client value
            // and PostData.key joined in that order.
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/content/artinfo", RequestMethod.POST);
            request.add(PostData.article_id, "86");
            request.add(PostData.client, PostData.android);
            request.add(PostData.sign, MD5.GetMD5Code("86" + PostData.android + PostData.key));
            // Connect and read each give up after 10000 ms; every request here uses the same
            // limits.
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_COMTENT_ART_INFO, request, onResponseListener);
        }
    }

    //推荐商品
    private void hometaggoods() {
        if (!ConsUtils.isNetworkConnected(HomeActivity.this)) {
            Toast.makeText(HomeActivity.this, getString(R.string.str_no_network), Toast.LENGTH_SHORT).show(); // 显示网络链接提示
        } else {
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/theme/hometaggoods", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            // Signed over the client value and key only, as no member data is sent.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_THEME_HOME_GOODES, request, onResponseListener);
        }
    }


    /**
     * 获取轮播图
     */
    private void get_index_ad() {
        if (!ConsUtils.isNetworkConnected(HomeActivity.this)) {
            Toast.makeText(HomeActivity.this, getString(R.string.str_no_network), Toast.LENGTH_SHORT).show(); // 显示网络链接提示
        } else {
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/theme/homecarousel", RequestMethod.POST);
            // Values stored under USER_ID and USER_MOBILE are sent as member_id and memtoken.
            request.add(PostData.member_id, SharePreferencesUtil.getStr(HomeActivity.this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(HomeActivity.this, "USER_MOBILE"));
            request.add(PostData.client, PostData.android);
            // The sign joins the client value, stored user id, stored mobile and key in that
            // order; get_index_cate, get_index_recommend and getVersion build theirs the same way.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(HomeActivity.this, "USER_ID") + SharePreferencesUtil.getStr(HomeActivity.this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_INDEX_AD, request, onResponseListener);
        }
    }

    /**
     * 获取banner
     */
    private void get_index_cate() {
        if (!ConsUtils.isNetworkConnected(HomeActivity.this)) {
            Toast.makeText(HomeActivity.this, getString(R.string.str_no_network), Toast.LENGTH_SHORT).show(); // 显示网络链接提示
        } else {
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/theme/homebanner", RequestMethod.POST);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(HomeActivity.this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(HomeActivity.this, "USER_MOBILE"));
            request.add(PostData.client, PostData.android);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(HomeActivity.this, "USER_ID") + SharePreferencesUtil.getStr(HomeActivity.this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // Tagged so the banner branch of onSucceed handles the answer.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_INDEX_CATE, request, onResponseListener);
        }
    }

    /**
     * 获取商品
     */
    private void get_index_recommend() {
        if (!ConsUtils.isNetworkConnected(HomeActivity.this)) {
            Toast.makeText(HomeActivity.this, getString(R.string.str_no_network), Toast.LENGTH_SHORT).show(); // 显示网络链接提示
        } else {
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/theme/homepicgoods", RequestMethod.POST);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(HomeActivity.this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(HomeActivity.this, "USER_MOBILE"));
            request.add(PostData.client, PostData.android);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(HomeActivity.this, "USER_ID") + SharePreferencesUtil.getStr(HomeActivity.this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // Tagged so the picture-goods branch of onSucceed handles the answer.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_INDEX_RECOMMEND, request, onResponseListener);
        }
    }

    /**
     * 初始化组件
     */
    protected void initViews() {
        // Display size in pixels; the adapters use width to size their images.
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        // Pulling down calls onRefresh and pulling up calls onLoadMore on this activity.
        pull_refresh_scrollview.setOnRefreshListener(this);
        pull_refresh_scrollview.setOnLoadMoreListener(this);
    }

    /**
     * 初始化事件
     */
    protected void initEvents() {
        // The banner list scrolls vertically through ScrollLinearLayoutManager, which can turn
        // that scrolling off.
        mLayoutManager = new ScrollLinearLayoutManager(HomeActivity.this);
        grid_main.setLayoutManager(mLayoutManager);
        image_type.setOnClickListener(this);
        listCate = new ArrayList<>();
        // The adapter keeps listCate itself, so later clear and addAll calls on listCate show up
        // after notifyDataSetChanged.
        glidHomeadapter = new GlidHomeAdapter(listCate, HomeActivity.this);
        grid_main.setAdapter(glidHomeadapter);
        ed_user_search.setOnClickListener(this);
        bannerView.setOnBannerClickListener(this);
        linner_aixin.setOnClickListener(this);
        linner_zhixian.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        linner_type.setOnClickListener(this);
        image_message.setOnClickListener(this);
        linner_regidter_num.setOnClickListener(this);
        image_saosao.setOnClickListener(this);
        linner_yibei_dui.setOnClickListener(this);
        picgoods = new ArrayList<>();
        horizontalAdapter = new HoriabalAdapter(picgoods, HomeActivity.this);
        swipeMenuRecyclerView_hon.setAdapter(horizontalAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HomeActivity.this);
        swipeMenuRecyclerView_hon.setLayoutManager(linearLayoutManager);
        swipeMenuRecyclerView_hon.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dimen_3), false));
        // Two-column vertical grid for the paged goods list.
        mLayoutManagerBottom = new GridLayoutManager(HomeActivity.this, 2, OrientationHelper.VERTICAL, false);
        swipeMenuRecyclerView_hon_bottom.setLayoutManager(mLayoutManagerBottom);
        swipeMenuRecyclerView_hon_bottom.setHasFixedSize(true);
        swipeMenuRecyclerView_hon_bottom.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dimen_3), false));
        swipeMenuRecyclerView_hon_bottom.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the grid does not pass nested scroll events to its parent.
        swipeMenuRecyclerView_hon_bottom.setNestedScrollingEnabled(false);
        listBeansNewe = new ArrayList<>();
        gliHomeBottomAdapter = new GliHomeBottomAdapter(HomeActivity.this, listBeansNewe);
        swipeMenuRecyclerView_hon_bottom.setAdapter(gliHomeBottomAdapter);
        //点击事件
        horizontalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //商品的详情查看
                Intent intent = new Intent(HomeActivity.this, ShopVipActivity.class);
                intent.putExtra("id", String.valueOf(picgoods.get(position).getPic().getGoods_id()));
                startActivity(intent);
            }
        });
        // Pages the grid while the user scrolls down.
        swipeMenuRecyclerView_hon_bottom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mLayoutManager = recyclerView.getLayoutManager();
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                int lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                int totalItemCount = mLayoutManager.getItemCount();
                // 接近底部时触发加载更多
                if (lastVisibleItem >= totalItemCount - 20 && dy > 0) {
                    // Fires once the last visible item is within 20 of the end while moving down:
                    // with 30 items, last visible position 10 meets 10 >= 30 - 20. The
                    // isLoadingMore check keeps it from firing again while a page is already
                    // loading.
                    if (!pull_refresh_scrollview.isLoadingMore()) {
                        pull_refresh_scrollview.setLoadingMore(true);
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 注册点击事件
     */
    @Override
    public void onClick(View v) {
        // Routes each header control to its screen; three entries open HomeTypeActivity and differ
        // only by the is_brand_goods extra.
        switch (v.getId()) {
            case R.id.ed_user_search://搜索功能
                Intent intenthaoom = new Intent(HomeActivity.this, HomeTypeSearchActivity.class);
                // The search screen gets the string "name=" under the is_brand_goods key.
                intenthaoom.putExtra("is_brand_goods", "name=");
                startActivity(intenthaoom);
                break;
            case R.id.linner_aixin:
                Intent intentcuxiao = new Intent(HomeActivity.this, HomeTypeActivity.class);
                intentcuxiao.putExtra("is_brand_goods", "is_red5");
                startActivity(intentcuxiao);
                break;
            // linner_type and image_type both open TypeShoActivity.
            case R.id.linner_type:
                Intent intent23 = new Intent(HomeActivity.this, TypeShoActivity.class);
                startActivity(intent23);
                break;
            case R.id.image_type:
                Intent intent22 = new Intent(HomeActivity.this, TypeShoActivity.class);
                startActivity(intent22);
                break;
            case R.id.linner_regidter_num://点击注册码
                Intent intent1 = new Intent(HomeActivity.this, PicRegActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_saouisao://点击二维码扫描
                Intent intent25 = new Intent(this, CaptureActivity.class);
                // Started for a result so the scan comes back tagged with REQUEST_CODE_SCAN.
                startActivityForResult(intent25, REQUEST_CODE_SCAN);
                break;
            case R.id.btn_search://购物车主页进入购物车
                Intent intent = new Intent(HomeActivity.this, ShopCarActivity.class);
                startActivity(intent);
                break;
            case R.id.image_message://消息中心点击进入消息中心
                Intent intent24 = new Intent(HomeActivity.this, MessageHomeActivity.class);
                startActivity(intent24);
                break;
            case R.id.linner_yibei_dui://币兑换
                Intent intentyibei = new Intent(HomeActivity.this, HomeTypeActivity.class);
                intentyibei.putExtra("is_brand_goods", "is_mbcoin_buy");
                startActivity(intentyibei);
                break;
            case R.id.linner_zhixian://直邮
                Intent intentzhix = new Intent(HomeActivity.this, HomeTypeActivity.class);
                intentzhix.putExtra("is_brand_goods", "is_brand_goods");
                startActivity(intentzhix);
                break;
            default:
                break;
        }
    }

    /**
     * Adapter for grid_main: each row shows one banner image at full screen width and half that
     * height, and a tap on the row opens a screen chosen by the banner's link type. It reads the
     * very list it was given, so the activity updates that list in place.
     */
    class GlidHomeAdapter extends AllBaseAdapter<GetIndexCateDataBanner, GlidHomeAdapter.DefaultViewHolder> {
        private OnItemClickListener mOnItemClickListener;
        private List<GetIndexCateDataBanner> titles;
        Context mcontext;

        public GlidHomeAdapter(List<GetIndexCateDataBanner> datas, Context context) {
            super(datas, context);
            titles = datas;
            mcontext = context;
        }

        /**
         * Does nothing; the activity calls the no-argument notifyDataSetChanged instead.
         */
        @Override
        public void notifyDataSetChanged(List<GetIndexCateDataBanner> dataList) {
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gild, parent, false));
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, final int position) {
            Glide.with(mcontext).load(titles.get(position).getImage_url()).into(holder.iv_item);
            Glide.with(mcontext).load(titles.get(position).getImage_url()).placeholder(R.drawable.icon_home_error).into(holder.iv_item);
            Glide.with(mcontext).load(titles.get(position).getImage_url()).error(R.drawable.icon_home_error).into(holder.iv_item);
            RelativeLayout.LayoutParams imagebtn_params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Height is half the screen width: a 720-pixel-wide screen gives 720 by 360.
            imagebtn_params.height = width / 2;
            imagebtn_params.width = width;
            holder.iv_item.setLayoutParams(imagebtn_params);
            // The tap opens the store for link type "shop", the gallery search with its filter for
            // "gallery", and product details with the goods id for any other value, null included.
            holder.re_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("shop".equals(titles.get(position).getLink_type())) {
                        Intent intent = new Intent(mcontext, StoreManagementActivity.class);
                        intent.putExtra("shop_id", titles.get(position).getShop_id());
                        mcontext.startActivity(intent);
                    } else if ("gallery".equals(titles.get(position).getLink_type())) {
                        Intent intent = new Intent(mcontext, HomeTypeSearchActivity.class);
                        intent.putExtra("is_brand_goods", titles.get(position).getGallery_filter());
                        mcontext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mcontext, ProductDetailsActivity.class);
                        intent.putExtra("id", titles.get(position).getGoods_id());
                        mcontext.startActivity(intent);
                    }
                }
            });
            // Hands the adapter's item listener to the holder on each bind, so a recycled holder
            // always uses the current one.
            holder.setOnItemClickListener(mOnItemClickListener);
        }


        /**
         * Holds the image and its container; a tap on the whole item goes to the item listener
         * with the holder's current adapter position.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView iv_item;
            RelativeLayout re_title;
            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
                re_title = (RelativeLayout) itemView.findViewById(R.id.re_title);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * Adapter for the picture rows: each row shows a full-width picture half as tall, and under it
     * a horizontal strip of that row's goods through a new HorTwoAdapter.
     */
    class HoriabalAdapter extends AllBaseAdapter<HomeModel.DataBean.PicgoodsBean, HoriabalAdapter.DefaultViewHolder> {
        private OnItemClickListener mOnItemClickListener;
        private List<HomeModel.DataBean.PicgoodsBean> titles;
        Context mcontext;

        public HoriabalAdapter(List<HomeModel.DataBean.PicgoodsBean> datas, Context context) {
            super(datas, context);
            titles = datas;
            mcontext = context;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hor, parent, false));
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, final int position) {
            Glide.with(mcontext).load(titles.get(position).getPic().getImage_url()).into(holder.image_shop_image);
            Glide.with(mcontext).load(titles.get(position).getPic().getImage_url()).placeholder(R.mipmap.ic_launcher).into(holder.image_shop_image);
            Glide.with(mcontext).load(titles.get(position).getPic().getImage_url()).error(R.mipmap.ic_launcher).into(holder.image_shop_image);
            RelativeLayout.LayoutParams imagebtn_params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imagebtn_params.height = width / 2;
            imagebtn_params.width = width;
            holder.image_shop_image.setLayoutParams(imagebtn_params);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.swipeMenuRecyclerView_hon.setLayoutManager(linearLayoutManager);
            holder.swipeMenuRecyclerView_hon.setInitPos(1);
            // Five dp turned into pixels for both the side and the top and bottom spacing.
            int leftRight = ToolsHelper.dp2px(mcontext, 5.0f);
            int topBottom = ToolsHelper.dp2px(mcontext, 5.0f);
            // Holders are recycled, so the spacing is added only once per strip; without the check
            // the gaps would grow on every rebind.
            if (holder.swipeMenuRecyclerView_hon.getItemDecorationCount() == 0) {
                holder.swipeMenuRecyclerView_hon.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
            }
            // Each bind copies the row's goods into a new list and a new HorTwoAdapter; the
            // activity fields then point at the row bound last.
            goodsListBean = new ArrayList<>();
            goodsListBean.addAll(titles.get(position).getGoods_list());
            horTwoAdapter = new HorTwoAdapter(context, goodsListBean);
            holder.swipeMenuRecyclerView_hon.setAdapter(horTwoAdapter);
            holder.setOnItemClickListener(mOnItemClickListener);
            // Same three-way link routing as the banner rows, read from the row's picture.
            holder.image_shop_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("shop".equals(titles.get(position).getPic().getLink_type())) {
                        Intent intent = new Intent(mcontext, StoreManagementActivity.class);
                        intent.putExtra("shop_id", titles.get(position).getPic().getShop_id());
                        mcontext.startActivity(intent);
                    } else if ("gallery".equals(titles.get(position).getPic().getLink_type())) {
                        Intent intent = new Intent(mcontext, HomeTypeSearchActivity.class);
                        intent.putExtra("is_brand_goods", titles.get(position).getPic().getGallery_filter());
                        mcontext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mcontext, ProductDetailsActivity.class);
                        intent.putExtra("id", titles.get(position).getPic().getGoods_id());
                        mcontext.startActivity(intent);
                    }
                }
            });
        }

        /**
         * Ignores the passed list and refreshes from the list already held.
         */
        @Override
        public void notifyDataSetChanged(List<HomeModel.DataBean.PicgoodsBean> dataList) {
            super.notifyDataSetChanged();
        }

        /**
         * Same click forwarding as the banner holder; the strip is the AutoLocateHorizontalView
         * found under swipeMenuRecyclerView_horin.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView image_shop_image;
            AutoLocateHorizontalView swipeMenuRecyclerView_hon;
            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                image_shop_image = (ImageView) itemView.findViewById(R.id.image_shop_image);
                swipeMenuRecyclerView_hon = (AutoLocateHorizontalView) itemView.findViewById(R.id.swipeMenuRecyclerView_horin);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * Posts to the UI thread so any response callback can call it; each state is ended only if
     * active, so calling it twice does no harm.
     */
    public void closeSwipe(final SwipeToLoadLayout listView) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listView.isRefreshing()) {
                    listView.setRefreshing(false);
                }
                if (listView.isLoadingMore()) {
                    listView.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * Subtracts one from the banner position, so position 1 opens the first carousel entry; the
     * link type then picks store, gallery search or product details as the adapters do. Relies on
     * inderxpic from the last successful carousel answer.
     */
    @Override
    public void OnBannerClick(View view, int position) {
        if ("shop".equals(inderxpic.getData().getCarousel().get(position - 1).getLink_type())) {
            Intent intent = new Intent(HomeActivity.this, StoreManagementActivity.class);
            intent.putExtra("shop_id", inderxpic.getData().getCarousel().get(position - 1).getShop_id());
            startActivity(intent);
        } else if ("gallery".equals(inderxpic.getData().getCarousel().get(position - 1).getLink_type())) {
            Intent intent = new Intent(HomeActivity.this, HomeTypeSearchActivity.class);
            intent.putExtra("is_brand_goods", inderxpic.getData().getCarousel().get(position - 1).getGallery_filter());
            startActivity(intent);
        } else {
            Intent intent = new Intent(HomeActivity.this, ProductDetailsActivity.class);
            intent.putExtra("id", inderxpic.getData().getCarousel().get(position - 1).getGoods_id());
            startActivity(intent);
        }

    }

    /**
     * List layout whose vertical scrolling can be turned off: it scrolls only when the flag is
     * true and the base class would scroll.
     */
    public class ScrollLinearLayoutManager extends LinearLayoutManager {
        private boolean isScrollEnable = true;

        public ScrollLinearLayoutManager(Context context) {
            super(context);
        }

        public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * The four-argument constructor lets it be built from XML attributes.
         */
        public ScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean canScrollVertically() {
            return isScrollEnable && super.canScrollVertically();
        }

        public void setScrollEnable(boolean enable) {
            isScrollEnable = enable;
        }
    }

    /**
     * Asks for one page of goods filtered by the tagged ids. Offline it calls onFailed directly,
     * so the swipe state ends and page steps back just as for a network failure.
     */
    private void getGoodsPage(int Pagenews, String filterss) {
        if (!ConsUtils.isNetworkConnected(HomeActivity.this)) {
            onResponseListener.onFailed(NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST_2, null); // 显示网络链接提示
        } else {
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/goods/getlist", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            // The filter is "goods_id=" followed by the trimmed ConsUtils.getCode result; the sign
            // repeats that same string between the client value and the page numbers, so the two
            // must change together.
            request.add(PostData.filter, "goods_id=" + ConsUtils.getCode(filterss).trim());
            request.add(PostData.page_index, Pagenews);
            // Page size comes from PostData.page_size_num and is part of the sign as well.
            request.add(PostData.page_size, PostData.page_size_num);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + "goods_id=" + ConsUtils.getCode(filterss).trim() + Pagenews + PostData.page_size_num + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST_2, request, onResponseListener);
        }
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 with the stored filter; the answer clears the grid only once page 1
        // returns items.
        page = 1;
        getGoodsPage(page, fillter);
    }

    @Override
    public void onLoadMore() {
        // Raises page before asking; onFailed lowers it again if the request fails.
        page++;
        getGoodsPage(page, fillter);
    }

    /**
     * 版本更新并且 升级
     */
    public void showDialogBreak() {
        // Builds and shows the update dialog from vsrsion, so it may run only after a version
        // answer has been parsed.
        dialogType = new Dialog(this, R.style.pic_choose_dialog);
        dialogType.setContentView(R.layout.dialog_update_version);
        TextView versionTxt = (TextView) dialogType.findViewById(R.id.txt_update_version);
        TextView updateContentTxt = (TextView) dialogType.findViewById(R.id.update_content_value);
        versionTxt.setText(getResources().getString(R.string.version_num) + vsrsion.getData().getVer());
        updateContentTxt.setText(vsrsion.getData().getInfo());
        ImageView closeImg = (ImageView) dialogType.findViewById(R.id.update_close);
        ImageView btnDownload = (ImageView) dialogType.findViewById(R.id.img_update);
        // The download button shakes once, starting after a delay of 1000 ms.
        YoYo.with(Techniques.Shake)
                .delay(1000).playOn(btnDownload);
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri content_url;
                // A stored PHONE value of exactly 10 characters picks the first store link and any
                // other length the second; the link opens in whatever app handles ACTION_VIEW.
                if (SharePreferencesUtil.getStr(HomeActivity.this, "PHONE").length() == 10) {// Google
                     content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.jalsavel.android");
                } else {//应用宝
                     content_url = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.jalsavel.android&channel=YOUR_CHANNEL_ID&fromcase=60001");
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, content_url);
                startActivity(intent);
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogType.dismiss();
            }
        });
        Window dialogWindow = dialogType.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        dialogWindow.setWindowAnimations(R.style.popup_anim_style);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The window wraps its content rather than taking a fixed size.
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        // Outside taps do not close it, but the back key does because it stays cancelable.
        dialogType.setCanceledOnTouchOutside(false);
        dialogType.setCancelable(true);
        dialogType.show();
    }

    public void showDialogBreakWeb(String htmlContext) {
        // Shows HTML from the server in a WebView inside a dialog sized from the screen.
        dialogTypeWeb = new Dialog(this, R.style.pic_choose_dialog);
        dialogTypeWeb.setContentView(R.layout.dialog_free);
        ImageView image_close_web = (ImageView) dialogTypeWeb.findViewById(R.id.close);
        image_close_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTypeWeb.dismiss();
            }
        });
        WebView web_view = (WebView) dialogTypeWeb.findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        WebSettings settings = web_view.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setLoadWithOverviewMode(true);
        settings.setTextSize(WebSettings.TextSize.LARGEST);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        web_view.loadData(htmlContext, "text/html;charset=UTF-8", null);
        // Loads the HTML after BaseActivity.getNewContent has processed it, with no base URL.
        web_view.loadDataWithBaseURL(null, BaseActivity.getNewContent(htmlContext), "text/html", "utf-8", null);
        Window dialogWindow = dialogTypeWeb.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        dialogWindow.setWindowAnimations(R.style.popup_anim_style);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Example: a 1080 by 1920 screen with dimen_15 at 45 px and dimen_35 at 105 px gives 1080
        // - 180 = 900 wide and 1920 - 420 = 1500 tall.
        p.width = dm.widthPixels - getResources().getDimensionPixelSize(R.dimen.dimen_15) * 4;
        p.height = dm.heightPixels - getResources().getDimensionPixelSize(R.dimen.dimen_35) * 4;
        dialogWindow.setAttributes(p);
        // Unlike the update dialog, a tap outside closes this one.
        dialogTypeWeb.setCanceledOnTouchOutside(true);
        dialogTypeWeb.show();
    }

    protected void toast(String text) {
        // Skips null or empty text, so an answer without a message shows nothing; otherwise it
        // uses the application context and centres the toast.
        if (!TextUtils.isEmpty(text)) {
            toast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    //获取版本信息
    private void getVersion() {
        // Unlike the other requests it stays silent when offline, queuing nothing and showing no
        // toast.
        if (ConsUtils.isNetworkConnected(HomeActivity.this)) {
            Request<String> request = NoHttp.createStringRequest("https://www.shop.example/index.php/zapi/client/androidver", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(HomeActivity.this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(HomeActivity.this, "USER_MOBILE"));
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(HomeActivity.this, "USER_ID") + SharePreferencesUtil.getStr(HomeActivity.this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_GET_VERTSION, request, onResponseListener);
        }
    }
}
