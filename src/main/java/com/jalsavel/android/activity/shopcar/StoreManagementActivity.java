/*
 * Shows one shop's page: a header with the shop's info, a goods list that can be sorted, searched
 * and paged, a favourite toggle and a share board. onCreate reads the shop id from the intent,
 * then starts the first goods page, the shop info request over OkHttp and the favourite check.
 * Goods and favourite calls go through NoHttp's requestQueue to one onResponseListener, which
 * routes on the what id. page, statesOrder and goodsFilter are shared state: sorts, search and
 * pull refresh all rewrite them before asking again. The shop info response fills modelShare, and
 * the share board shares nothing until it is set.
 */
package com.jalsavel.android.activity.shopcar;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.WelcomeActivitys;
import com.jalsavel.android.adapter.StoreManagerAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.application.MyApplication;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.HomeTypeModel;
import com.jalsavel.android.model.ModelCheck;
import com.jalsavel.android.model.ModelShare;
import com.jalsavel.android.model.data.HomeTypeModelDataGoodsList;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EZLogger;
import com.jalsavel.android.utils.GlideLoadUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OkHttpUtils;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.ToolsHelper;
import com.jalsavel.android.utils.WaitDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Implements OnRefreshListener2, so a pull down reloads page 1 and a pull up loads the next page,
 * both with the current sort and filter. onClick handles the views registered in initEvents.
 */
public class StoreManagementActivity extends BaseActivity  implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.dp_bg)
    ImageView dp_bg;
    @BindView(R.id.dp_icon)
    ImageView dp_icon;
    @BindView(R.id.dianpu_name)
    TextView dianpuName;
    @BindView(R.id.dp_type)
    TextView dp_type;
    @BindView(R.id.dp_num)
    TextView dp_num;
    @BindView(R.id.dp_all)
    TextView dp_all;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.dp_kf)
    ImageView dp_kf;
    @BindView(R.id.dp_sc)
    ImageView dp_sc;
    @BindView(R.id.dp_fx)
    ImageView dp_fx;
    /**
     * Any non-empty text typed here starts a new query filtered by goods name; see the watcher in
     * initViews.
     */
    @BindView(R.id.dp_search)
    EditText dp_search;

    //返回
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    //时间排序
    @BindView(R.id.linner_store_time)
    LinearLayout linner_store_time;
    //数量排序
    @BindView(R.id.linner_store_number)
    LinearLayout linner_store_number;
    //收益排序
    @BindView(R.id.linner_store_monetory)
    LinearLayout linner_store_monetory;
    //价格排序
    @BindView(R.id.linner_store_price)
    LinearLayout linner_store_price;

    /**
     * Arrow buttons beside the four sort rows. onClick sets xia with an asc order, shang with a
     * desc order, and paixu on the three sorts that are not active.
     */
    @BindView(R.id.btn_store_time_sort)
    Button btn_store_time_sort;
    @BindView(R.id.btn_store_number_sort)
    Button btn_store_number_sort;
    @BindView(R.id.btn_store_monetory)
    Button btn_store_monetory;
    @BindView(R.id.btn_store_price)
    Button btn_store_price;


    // 标记
    int timeSortClicks = 1;
    /**
     * The four sort click counts hold the click parity of the time, number, monetory and price
     * sorts. Clicking one sort resets the other three to 1, so each starts from its first state
     * again.
     */
    int numberSortClicks = 1;
    int monetorySortClicks = 1;
    int priceSortClicks = 1;
    @BindView(R.id.mPullRefreshScrollView)
    PullToRefreshScrollView mPullRefreshScrollView;
    @BindView(R.id.swipeRecyclerView)
    SwipeMenuRecyclerView swipeRecyclerView;
    /**
     * orderby value sent with every goods request, written as a column plus asc or desc. It starts
     * at buy_count desc for the first load; sorts and search replace it.
     */
    public String statesOrder = "buy_count desc";
    /**
     * 刷新的页数
     */
    int page = 1;
    LinearLayoutManager linearLayoutManager;

    String type = "";
    /**
     * Read from the "shop_id" extra in initViews. It feeds the goods filter, the three favourite
     * calls and the shop info request.
     */
    String shopId = "";
    /**
     * Filter value for the goods request, always built as shop_id=<id>&name=<text>. For example,
     * shop 42 with a search for tea gives shop_id=42&name=tea; after a sort the name part is
     * empty.
     */
    String goodsFilter;


    //分享
    String Offline_share_intro;
    /**
     * Kept from initViews so that initEvents can later read Offline_share_intro from the same
     * intent.
     */
    Intent intent;
    /**
     * Set from the shop info response in findByData and null until then. The share board returns
     * without sharing while it, or its data, is null.
     */
    ModelShare modelShare;
    StoreManagerAdapter storeManagerAdapter;
    private List<HomeTypeModelDataGoodsList> meizis; //展示的数据
    /**
     * The goods page parsed most recently. onSucceed reads its result, message and list.
     */
    HomeTypeModel homeTypeModel;
    /**
     * One listener for all NoHttp requests of this page. The what value, the NetWorkAddress id
     * passed to requestQueue.add, tells the goods list, favourite check, add favourite and remove
     * favourite calls apart.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        // Shows the WaitDialog that the request method created last. The isFinishing check keeps
        // it off a closing activity.
        @Override
        public void onStart(int what) {
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing())
                mWaitDialog.show();
        }
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Branches on the what id passed to requestQueue.add. Each favourite branch, like the
            // list branch, parses only an HTTP 200 body.
            if (what == NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST) {  //列表
                int responseCode = response.getHeaders().getResponseCode();
                // Any other code leaves the list, page and spinner as they are.
                if (responseCode == 200) {
                    // Stops the pull spinner on HTTP 200; onFailed stops it on a failure. Other
                    // codes leave it running.
                    mPullRefreshScrollView.onRefreshComplete();
                    EZLogger.i("entity:", response.get().toString());
                    homeTypeModel = json.fromJson(response.get().toString(), HomeTypeModel.class);
                    if ("success".equals(homeTypeModel.getResult())) {
                        // Page 1 means a fresh query (the first load, a pull down, a sort or a
                        // search), so the old rows are dropped before the new ones are added.
                        // Later pages append.
                        if (page == 1){
                            meizis.clear();
                        }
                        // An empty page adds nothing and does not notify the adapter.
                        if (homeTypeModel.getData().getList().size() > 0){
                            meizis.addAll(homeTypeModel.getData().getList());
                            storeManagerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(homeTypeModel.getMsg());
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_DEL_FAV_SHOP) { //取消收藏
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    Common common = json.fromJson(response.get().toString(), Common.class);
                    // Only a success result sets isCheck to "false" and shows the uncollected
                    // icon. Any other result leaves both unchanged.
                    if ("success".equals(common.getResult())) {
                        isCheck = "false";
                        dp_sc.setBackgroundResource(R.drawable.icon_diapu_collect);
                    }
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADD_FAV_SHOP) { //添加收藏
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    Common common = json.fromJson(response.get().toString(), Common.class);
                    // Only a success result marks the shop as favourited, so the next dp_sc click
                    // sends the remove call.
                    if ("success".equals(common.getResult())) {
                        isCheck = "true";
                        dp_sc.setBackgroundResource(R.drawable.icon_dianpu_has_collect);
                    }
                }
            }else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_CHECK_FAV_SHOP) { //判断收藏
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    modelCheck = json.fromJson(response.get().toString(), ModelCheck.class);
                    if ("success".equals(modelCheck.getResult())) {
                        // Stores the server's is_fav string in isCheck exactly as received. Only
                        // "true" shows the collected icon, and dp_sc clicks also compare against
                        // "true".
                        isCheck = modelCheck.getData().getIs_fav();
                        if ("true".equals(modelCheck.getData().getIs_fav())){
                            dp_sc.setBackgroundResource(R.drawable.icon_dianpu_has_collect);
                        }else{
                            dp_sc.setBackgroundResource(R.drawable.icon_diapu_collect);
                        }
                    }else{
                        toast(modelCheck.getMsg());
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Only goods list failures are handled here; a failed favourite call only loses its
            // dialog in onFinish. The response is never read, so initData can call this with null
            // when there is no network.
            if (what == NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST) {
                // A failed page is asked for again by the next pull-up.
                mPullRefreshScrollView.onRefreshComplete();
                // For example, a pull up moved page from 2 to 3 and the call failed, so page goes
                // back to 2. Page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                toast(R.string.str_no_network);
            }
        }

        @Override
        public void onFinish(int what) {
            // Runs after both success and failure, so the dialog shown in onStart is closed either
            // way.
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }
    };
    /**
     * Built once in shareMessgae during initEvents. dp_fx opens it and onConfigurationChanged
     * closes it.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    ModelCheck modelCheck;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_management);
        ButterKnife.bind(this);
        initViews();
        initEvents();
        // Fills the header and modelShare over OkHttp, separately from the NoHttp queue and its
        // dialog.
        findByData();
        // Sets isCheck and the dp_sc icon. Until this answers, isCheck is "" and a dp_sc click
        // sends the add call.
        checkfavshop();
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable dr = getResources().getDrawable(
                R.drawable.cg_arrow_left);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        imag_button_close.setCompoundDrawables(dr, null, null, null);
        // intent is kept in the field so that initEvents can read the share intro extra.
        intent = getIntent();
        shopId = intent.getStringExtra("shop_id");
        // The first load has an empty name part, so it lists all of the shop's goods.
        goodsFilter = "shop_id=" + shopId + "&name=";
        mPullRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel( MyjChineseConvertor.GetjChineseConvertor(this,"上次刷新时间"));
        mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(MyjChineseConvertor.GetjChineseConvertor(this,"下拉刷新"));
        mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(MyjChineseConvertor.GetjChineseConvertor(this,"松开即可刷新"));
        // BOTH enables pulling in both directions; setOnRefreshListener(this) routes them to
        // onPullDownToRefresh and onPullUpToRefresh.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollView.setOnRefreshListener(this);

        // The first page is requested before meizis and the adapter are built below. onSucceed
        // fills meizis, so meizis has to exist before a response is delivered.
        initData(page, statesOrder, goodsFilter);


        // Span count 1 with vertical orientation makes this a single-column vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        swipeRecyclerView.setLayoutManager(mLayoutManager);// 布局管理器。
        // Turned off so that the list scrolls together with the enclosing PullToRefreshScrollView.
        swipeRecyclerView.setNestedScrollingEnabled(false);//关闭嵌套滑动
        meizis = new ArrayList<>();
        storeManagerAdapter = new StoreManagerAdapter(meizis, context);
        swipeRecyclerView.setAdapter(storeManagerAdapter);
        ToolsHelper.hideInput(this,dp_search);

        //输入内容后按名称搜索
        dp_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each change with non-empty text sends its own request, so typing tea one letter
                // at a time sends three. Clearing the box sends nothing and leaves the last name
                // in goodsFilter.
                if (!TextUtils.isEmpty(dp_search.getText().toString().trim())) {
                    // Search always sorts by red_mbcoin desc from page 1, and leaves the sort
                    // icons and click counters untouched.
                    statesOrder = "red_mbcoin desc";
                    page = 1;
                    // goodsFilter keeps the search text, so a later pull refresh or page load lists
                    // the same search; a sort clears it.
                    goodsFilter = "shop_id=" + shopId + "&name=" + dp_search.getText().toString().trim();
                    initData(page, statesOrder, goodsFilter);
                }
            }
        });

    }

    @Override
    protected void initEvents() {
        // All nine views share onClick, which tells them apart by id.
        imag_button_close.setOnClickListener(this);
        linner_store_time.setOnClickListener(this);
        linner_store_number.setOnClickListener(this);
        linner_store_monetory.setOnClickListener(this);
        linner_store_price.setOnClickListener(this);
        backImg.setOnClickListener(this);
        dp_sc.setOnClickListener(this);
        dp_kf.setOnClickListener(this);
        dp_fx.setOnClickListener(this);

        // Holds the activity weakly, so the share SDK's reference to the listener does not keep
        // this activity alive.
        mShareListener = new StoreManagementActivity.CustomShareListener(this);
        shareMessgae();
        // Read after the board is built; shareMessgae only uses it when a platform is picked.
        Offline_share_intro = intent.getStringExtra("Offline_share_intro");
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                ToolsHelper.hideInput(this,dp_search);
                // When the shared WelcomeActivitys.imgClick flag is set, MainActivity is opened on
                // tab 0 before this page closes.
                if (WelcomeActivitys.imgClick) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("select_tab", 0);
                    startActivity(intent);
                }
                defaultFinish();
                break;
            case R.id.dp_fx:
                // Only shows the board. The share itself starts in the board callback built in
                // shareMessgae.
                mShareAction.open();
                break;
            case R.id.dp_kf:
                MyApplication.startSobot();
                break;
            case R.id.dp_sc:
                // Any isCheck value other than "true", including the initial "", sends the add
                // call.
                if ("true".equals(isCheck)){
                    delfavshop();
                }else{
                    addfavshop();
                }
                break;
            case R.id.linner_store_monetory://收益排序
                // A sort drops the search name from the filter but leaves the text in dp_search.
                goodsFilter = "shop_id=" + shopId + "&name=";
                // Increments before the test: the first click turns 1 into 2 and gives red_mbcoin
                // desc with shang, and the second click gives 3, red_mbcoin asc with xia.
                monetorySortClicks++;
                if (monetorySortClicks % 2 == 1) {
                    page = 1;
                    btn_store_monetory.setBackgroundResource(R.mipmap.xia);
                    statesOrder = "red_mbcoin asc";
                    initData(page, statesOrder, goodsFilter);
                } else {
                    page = 1;
                    btn_store_monetory.setBackgroundResource(R.mipmap.shang);
                    statesOrder = "red_mbcoin desc";
                    initData(page, statesOrder, goodsFilter);
                }

                btn_store_time_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_number_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_price.setBackgroundResource(R.mipmap.paixu);

                // The other three counters go back to 1 so that their next click starts from their
                // first state. This counter keeps counting.
                timeSortClicks = 1;
                numberSortClicks = 1;
                priceSortClicks = 1;
                break;
            case R.id.linner_store_number: //数量排序
                goodsFilter = "shop_id=" + shopId + "&name=";
                // Tests before incrementing, so the first click (1, odd) gives buy_count asc with
                // xia and the second (2) gives desc. This sort starts ascending, unlike the other
                // three, which flips the default buy_count desc order.
                if (numberSortClicks % 2 == 1) {
                    page = 1;
                    btn_store_number_sort.setBackgroundResource(R.mipmap.xia);
                    statesOrder = "buy_count asc";
                    initData(page, statesOrder, goodsFilter);
                } else {
                    page = 1;
                    btn_store_number_sort.setBackgroundResource(R.mipmap.shang);
                    statesOrder = "buy_count desc";
                    initData(page, statesOrder, goodsFilter);
                }
                numberSortClicks++;
                btn_store_time_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_monetory.setBackgroundResource(R.mipmap.paixu);
                btn_store_price.setBackgroundResource(R.mipmap.paixu);

                timeSortClicks = 1;
                monetorySortClicks = 1;
                priceSortClicks = 1;
                break;
            case R.id.linner_store_price://价格排序
                goodsFilter = "shop_id=" + shopId + "&name=";
                // Same pattern as the monetory sort: first click 1 to 2, price desc; second click 2
                // to 3, price asc.
                priceSortClicks++;
                if (priceSortClicks % 2 == 1) {
                    page = 1;
                    btn_store_price.setBackgroundResource(R.mipmap.xia);
                    statesOrder = "price asc";
                    initData(page, statesOrder, goodsFilter);
                } else {
                    page = 1;
                    btn_store_price.setBackgroundResource(R.mipmap.shang);
                    statesOrder = "price desc";
                    initData(page, statesOrder, goodsFilter);
                }

                btn_store_time_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_number_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_monetory.setBackgroundResource(R.mipmap.paixu);

                timeSortClicks = 1;
                numberSortClicks = 1;
                monetorySortClicks = 1;
                break;
            case R.id.linner_store_time: //时间排序
                goodsFilter = "shop_id=" + shopId + "&name=";
                // First click gives 2, last_modify desc; the next gives 3, last_modify asc.
                timeSortClicks++;
                // Same parity as the monetory sort. Only the order and icon differ between
                // branches, so page and the request are set once below.
                if (timeSortClicks % 2 == 1) {
                    btn_store_time_sort.setBackgroundResource(R.mipmap.xia);
                    statesOrder = "last_modify asc";
                } else {
                    btn_store_time_sort.setBackgroundResource(R.mipmap.shang);
                    statesOrder = "last_modify desc";
                }
                page = 1;
                initData(page, statesOrder, goodsFilter);
                btn_store_number_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_monetory.setBackgroundResource(R.mipmap.paixu);
                btn_store_price.setBackgroundResource(R.mipmap.paixu);

                numberSortClicks = 1;
                monetorySortClicks = 1;
                priceSortClicks = 1;
                break;

        }

    }

    private void shareMessgae() {
        // The board offers only the two WEIXIN targets. Picking one builds a web share from the
        // shop info.
        mShareAction = new ShareAction(StoreManagementActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (modelShare == null || modelShare.getData() == null) {//店铺信息未到或请求失败
                            return;
                        }
                        // The thumbnail comes from getSfz_m_url of the shop info loaded by
                        // findByData.
                        UMImage image = new UMImage(StoreManagementActivity.this,
                                modelShare.getData().getInfo().getSfz_m_url());//网络图片
                        // The shared link carries the stored "PHONE" preference as its rc query
                        // value.
                        UMWeb web = new UMWeb("https://www.shop-api.example/index.php/wap/passport-signup.html?rc="+ SharePreferencesUtil.getStr(StoreManagementActivity.this, "PHONE"));
                        web.setTitle(modelShare.getData().getInfo().getShop_name());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(Offline_share_intro);//描述
                        // A second ShareAction shares to the picked platform, and mShareListener
                        // reports the outcome.
                        new ShareAction(StoreManagementActivity.this)
                                .withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
    }

    /**
     * Sends the favourite check. With no network it only toasts, and isCheck stays "", which dp_sc
     * treats as not favourited.
     */
    private void checkfavshop() {
        //检查 当前用户 是否已收藏该商家
        if (!ConsUtils.isNetworkConnected(context)) {//没有网络
            toast(getString(R.string.str_no_network));
        } else {//有网络
            // A new dialog for each request, which the listener's onStart shows and onFinish
            // dismisses.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/member/checkfavshop", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.shop_id, shopId);
            // The sign is the MD5 of android, user id, stored mobile, shop id and PostData.key, in
            // that order. It has to match the values sent, so changing a field means changing this
            // line too.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE")+ shopId + PostData.key));
            // Connect and read each time out after 10 seconds; a timeout reaches the listener's
            // onFailed.
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // The what id routes the reply to the check branch of onSucceed.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_CHECK_FAV_SHOP, request, onResponseListener);
        }
    }

    /**
     * Same signed request as checkfavshop, sent to the add endpoint. Success sets isCheck to
     * "true".
     */
    private void addfavshop() {
        //收藏该商家
        if (!ConsUtils.isNetworkConnected(context)) {//没有网络
            toast(getString(R.string.str_no_network));
        } else {//有网络
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/member/addfavshop", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.shop_id, shopId);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE")+ shopId + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADD_FAV_SHOP, request, onResponseListener);
        }
    }

    /**
     * Same signed request as checkfavshop, sent to the remove endpoint. Success sets isCheck to
     * "false".
     */
    private void delfavshop() {
        //取消收藏 该商家
        if (!ConsUtils.isNetworkConnected(context)) {//没有网络
            toast(getString(R.string.str_no_network));
        } else {//有网络
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/member/delfavshop", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.shop_id, shopId);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID") + SharePreferencesUtil.getStr(this, "USER_MOBILE")+shopId + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_DEL_FAV_SHOP, request, onResponseListener);
        }
    }


    /**
     * 判断是否收藏 true false
     */
    String isCheck = "";
    /**
     * Loads the shop info for the header and for sharing.
     */
    private void findByData(){
        String android = "android";
        String hs = "API_SIGN_KEY_PLACEHOLDER";
        Map<String, String> map = new HashMap<String, String>();
        map.put("client", android);
        map.put("coord", "");
        map.put("shop_id", shopId);
        // The sign is the MD5 of android, shopId and hs joined in that order.
        map.put("sign", MD5.GetMD5Code(android+shopId+hs));
        new OkHttpUtils(20);
        // The response is handled inside this network callback, so the view updates are posted
        // with runOnUiThread.
        OkHttpUtils.postEnqueue("http://www.shop-api.example/index.php/zapi/shop/getinfo", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                try {
                    String jsons = response.body().string();
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(jsons);
                    // Set before the result is checked, using the activity's json field. The share
                    // board then checks getData for null.
                    modelShare = json.fromJson(jsonObject.toString(), ModelShare.class);
                    if (TextUtils.equals("success", jsonObject.getString("result"))) { //表示成功
                        // From here on, json names this local info object and no longer the
                        // activity's parser field used one line above.
                        JSONObject json = jsonObject.getJSONObject("data").getJSONObject("info");
                        //设置显示
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(StoreManagementActivity.this,json.getString("shop_name")));
                                GlideLoadUtils.getInstance().glideLoadSpecial(StoreManagementActivity.this, json.getString("sign_m_url"), dp_bg, R.drawable.icon_home_error);
                                GlideLoadUtils.getInstance().glideLoadSpecial(StoreManagementActivity.this, json.getString("logo_s_url"), dp_icon, R.drawable.icon_home_error);
                                if (TextUtils.equals("brand", json.getString("shop_type"))) {
                                    dp_type.setText(MyjChineseConvertor.GetjChineseConvertor(StoreManagementActivity.this,"品牌店"));
                                } else {
                                    dp_type.setText(MyjChineseConvertor.GetjChineseConvertor(StoreManagementActivity.this,"普通店"));
                                }
                                // For example, a goods_count of 120 is shown as 120件; order_count
                                // below gets 单 the same way.
                                dp_all.setText(MyjChineseConvertor.GetjChineseConvertor(StoreManagementActivity.this,json.getString("goods_count") + "件"));
                                dp_num.setText(MyjChineseConvertor.GetjChineseConvertor(StoreManagementActivity.this,json.getString("order_count") + "单"));
                                dianpuName.setText(MyjChineseConvertor.GetjChineseConvertor(StoreManagementActivity.this,json.getString("shop_name")));
                            }
                        });
                    } else {
                        Log.e("查询背景、小图、数量等数据", "失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }, map);
    }


    /**
     *
     * @param pageNews     页码
     * @param order        条件
     * @param shopContext  内容
     */
    private void initData(int pageNews, String order, String shopContext) {
        if (!ConsUtils.isNetworkConnected(context)) {//没有网络：同请求失败
            // With no network, this acts as a failed request: the spinner stops, page steps back
            // and a toast is shown.
            onResponseListener.onFailed(NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST, null);
        } else {//有网络
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/goods/getlist", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.filter, shopContext);
            request.add(PostData.orderby, order);
            // page_index is the 1-based page that the pull and sort handlers keep in page.
            request.add(PostData.page_index, pageNews);
            request.add(PostData.page_size, PostData.page_size_num);
            // The sign joins android, filter, order, page, page size and PostData.key in the same
            // order as the fields above. A change to any field value has to be made here too.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + shopContext + order + pageNews + PostData.page_size_num + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST, request, onResponseListener);
        }
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Cancels the queued requests that carry this activity as their sign, before the
            // activity is torn down.
            requestQueue.cancelBySign(this);
        }
        super.onDestroy();
        // Clears the shared flag that back_img and exitApp read, so later pages do not open
        // MainActivity first.
        WelcomeActivitys.imgClick = false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Back to page 1 with the same order and filter. onSucceed then replaces the list.
        page = 1;
        initData(page, statesOrder, goodsFilter);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Asks for the next page with the current sort and filter. An empty page still leaves page
        // advanced; a failed one sets it back.
        page++;
        initData(page, statesOrder, goodsFilter);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK, which needs them to finish shares that go through
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the board so that it does not stay open across a configuration change.
        mShareAction.close();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both down and up of the back key. exitApp runs only on the first down, so
        // holding the key does not repeat it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                exitApp();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Same exit as back_img, but it calls finish directly and does not hide the keyboard.
     */
    private void exitApp() {
        if (WelcomeActivitys.imgClick) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("select_tab", 0);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
    /**
     * Shows toasts for share outcomes through a weak reference to the activity.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<StoreManagementActivity> mActivity;

        private CustomShareListener(StoreManagementActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Matched by enum name; for this platform a saved message replaces the share toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // The twelve platforms listed here get no success toast; every other platform
                // does.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failure toasts skip the same twelve platforms, and the error message is logged only
            // when a throwable is present.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    EZLogger.d("throw", "throw:" + t.getMessage());
                }
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            // A cancel toasts for every platform, with no exclusions.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    }

}
