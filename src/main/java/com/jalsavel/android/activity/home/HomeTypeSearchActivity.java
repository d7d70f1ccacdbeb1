/*
 * Lists goods in a two-column grid, loading them a page at a time by POST from a remote goods list
 * with a sort order, a filter and a page index, signed with an MD5 digest. The shared fields page,
 * statesOrder and type decide every request. Sort header taps flip the order and go back to page
 * 1, the search button sets a name filter, pull-to-refresh reloads page 1, and stopping with the
 * last item visible asks for the next page. onResponseListener replaces the list for page 1,
 * appends later pages and steps page back on failure. initViews queues the first request before
 * initEvents builds the list and adapter that the handler fills.
 */
package com.jalsavel.android.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.WelcomeActivitys;
import com.jalsavel.android.adapter.HomeTypeAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.HomeTypeModel;
import com.jalsavel.android.model.data.HomeTypeModelDataGoodsList;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.WaitDialog;
import com.jalsavel.android.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-down reaches onRefresh through the OnRefreshListener interface; taps reach onClick because
 * initEvents passes this activity to each setOnClickListener.
 */
public class HomeTypeSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.btn_store_time_sort)
    Button btn_store_time_sort;
    @BindView(R.id.linner_store_time)
    LinearLayout linner_store_time;
    @BindView(R.id.swipeRefreshLayout_home)
    SwipeRefreshLayout swipeRefreshLayout_home;
    @BindView(R.id.linner_store_number)
    LinearLayout linner_store_number;
    @BindView(R.id.btn_store_number_sort)
    Button btn_store_number_sort;
    @BindView(R.id.linner_store_monetory)
    LinearLayout linner_store_monetory;
    @BindView(R.id.btn_store_monetory)
    Button btn_store_monetory;
    @BindView(R.id.linner_store_price)
    LinearLayout linner_store_price;
    @BindView(R.id.btn_store_price)
    Button btn_store_price;
    @BindView(R.id.grid_recycler)
    SwipeMenuRecyclerView grid_recycler;
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.ed_user_search_shop)
    EditText ed_user_search_shop;
    /**
     * Holds the most recently parsed response; each HTTP 200 reply overwrites it.
     */
    HomeTypeModel homeTypeModel;
    private HomeTypeAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Backing list given to the adapter in initEvents; the handler and the search button change it
     * in place and then notify the adapter, so it must stay the same object.
     */
    private List<HomeTypeModelDataGoodsList> meizis;
    Intent intent;
    /**
     * Click counters for the four sort headers, starting at 1: an even count after a tap gives
     * descending order, an odd one ascending.
     */
    int tag1 = 1, tag2 = 1, tag3 = 1, tag4 = 1;
    public String statesOrder = "buy_count desc";    //拼接字符串的排序方式
    /**
     * Page index sent with the next request, counting from 1: refresh, search and sort taps set it
     * to 1, reaching the end of the grid raises it by one, and a failed load above page 1 lowers
     * it again.
     */
    int page = 1;                                   //页数
    /**
     * Sent with every request and folded into the signature; it starts as the is_brand_goods
     * extra, which is null when the intent lacks it, and a search replaces it with name=<text>.
     */
    String type = "";                             //筛选条件
    //---------------------------------------------------请求,数据解析
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Shows the dialog that initData just created, but not once the activity is finishing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Responses with any what code other than the one given to requestQueue.add in
            // initData are ignored here.
            if (what == NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST) {
                if (response.getHeaders().getResponseCode() == 200) {
                    swipeRefreshLayout_home.setRefreshing(false);
                    homeTypeModel = json.fromJson(response.get().toString(), HomeTypeModel.class);
                    // A body whose result is not "success" leaves the grid as it was and shows the
                    // server's message instead.
                    if ("success".equals(homeTypeModel.getResult())) {
                        // Page 1 empties the list first; later pages append. The list is redrawn
                        // either way, so a search that finds nothing shows an empty list.
                        if (page == 1) {
                            meizis.clear();
                        }
                        if (homeTypeModel.getData().getList().size() > 0) {
                            meizis.addAll(homeTypeModel.getData().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        toast(homeTypeModel.getMsg());
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // The page that failed is asked for again by the next load.
            swipeRefreshLayout_home.setRefreshing(false);
            // Example: a failed page 3 leaves page at 2, and the next scroll to the end raises it
            // back to 3; page 1 is never lowered to 0.
            if (page > 1) {
                page--;
            }
            toast(R.string.str_no_network);
        }
        @Override
        public void onFinish(int what) {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_type_search);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }
    /**
     * Queues one page request for the given order and filter. With no network connection it sends
     * nothing and the load ends as a failed one does.
     */
    private void initData(int pageNews, String states, String type) {
        if (!ConsUtils.isNetworkConnected(context)) {
            // Offline, the failure handler is called directly with a null response, which it does
            // not read; the page step-back and the toast happen as for a real failure, and no wait
            // dialog is shown.
            onResponseListener.onFailed(NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST, null);
        } else {
            // A new dialog is made for each request and kept in mWaitDialog, where onStart shows
            // it and onFinish dismisses it.
            mWaitDialog = new WaitDialog(this);
            Request<String> stringRequest = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/goods/getlist", RequestMethod.POST);
            stringRequest.add(PostData.client, PostData.android);
            stringRequest.add(PostData.filter, type);
            stringRequest.add(PostData.orderby, states);
            stringRequest.add(PostData.page_index, pageNews);
            stringRequest.add(PostData.page_size, PostData.page_size_num);
            // The signature is the MD5 of client, filter, order, page, page size and key joined
            // with no separators; for filter name=tea, order price asc and page 2 it covers
            // PostData.android + "name=tea" + "price asc" + "2" + page size + key, so a change to
            // any sent value needs the same change here.
            stringRequest.add(PostData.sign, MD5.GetMD5Code(PostData.android + type + states + pageNews + PostData.page_size_num + PostData.key));
            // Connect and read timeouts are each 10 000 ms, ten seconds.
            stringRequest.setConnectTimeout(10000);
            stringRequest.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST, stringRequest, onResponseListener);
        }
    }
    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws only inside the drawable's bounds, so they are set to its
        // minimum size first; with empty bounds the icon would not show.
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        intent = getIntent();
        type = intent.getStringExtra("is_brand_goods");
        // This request is queued before initEvents creates meizis and mAdapter; the handler uses
        // them only once the response comes back.
        initData(page, statesOrder, type);
    }
    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        linner_store_time.setOnClickListener(this);
        swipeRefreshLayout_home.setOnRefreshListener(this);
        linner_store_number.setOnClickListener(this);
        linner_store_monetory.setOnClickListener(this);
        linner_store_price.setOnClickListener(this);
        mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        grid_recycler.setLayoutManager(mLayoutManager);
        grid_recycler.setHasFixedSize(true);
        grid_recycler.setItemAnimator(new DefaultItemAnimator());
        // The decoration gets the same column count of 2 as the layout manager and a gap of
        // dimen_3.
        grid_recycler.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.dimen_3), false));
        grid_recycler.setNestedScrollingEnabled(false);
        swipeRefreshLayout_home.setOnRefreshListener(this);
        grid_recycler.addOnScrollListener(mOnScrollListener);
        meizis = new ArrayList<>();
        mAdapter = new HomeTypeAdapter(meizis, context);
        grid_recycler.setAdapter(mAdapter);
        btn_search.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // An empty box does nothing; a search keeps the current sort order and starts
                // again from page 1.
                if (!TextUtils.isEmpty(ed_user_search_shop.getText().toString())) {
                    page = 1;
                    // For input tea the filter becomes name=tea, replacing the brand filter taken
                    // from the intent.
                    type = "name="+ed_user_search_shop.getText().toString();
                    initData(page, statesOrder, type);
                    // The grid is emptied while the request is still pending, so old results go at
                    // once; the handler clears it again when page 1 arrives.
                    meizis.clear();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.imag_button_close:
                // When WelcomeActivitys.imgClick is set, the first tab of MainActivity is opened
                // before closing; defaultFinish runs in both cases.
                if (WelcomeActivitys.imgClick) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("select_tab", 0);
                    startActivity(intent);
                    finish();
                }
                defaultFinish();
                break;
            case R.id.linner_store_time:      //综合
                // The counter starts at 1, so the first tap makes it 2 and picks descending order
                // with the shang icon, and the next makes it 3 for ascending with xia; the other
                // three headers toggle the same way.
                tag1++;
                if (tag1 % 2 == 1) {
                    btn_store_time_sort.setBackgroundResource(R.mipmap.xia);
                    statesOrder = "red_mbcoin asc";
                } else {
                    btn_store_time_sort.setBackgroundResource(R.mipmap.shang);
                    statesOrder = "red_mbcoin desc";
                }
                page = 1;
                initData(page, statesOrder, type);
                // The other headers go back to the paixu icon and their counters to 1, so the next
                // tap on any of them starts descending again.
                btn_store_number_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_monetory.setBackgroundResource(R.mipmap.paixu);
                btn_store_price.setBackgroundResource(R.mipmap.paixu);
                tag2 = 1;
                tag3 = 1;
                tag4 = 1;
                break;
            case R.id.linner_store_number:    //销量
                tag2++;
                if (tag2 % 2 == 1) {
                    page = 1;
                    btn_store_number_sort.setBackgroundResource(R.mipmap.xia);
                    statesOrder = "buy_count asc";
                    initData(page, statesOrder, type);
                } else {
                    page = 1;
                    btn_store_number_sort.setBackgroundResource(R.mipmap.shang);
                    statesOrder = "buy_count desc";
                    initData(page, statesOrder, type);
                }
                btn_store_time_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_monetory.setBackgroundResource(R.mipmap.paixu);
                btn_store_price.setBackgroundResource(R.mipmap.paixu);
                tag1 = 1;
                tag3 = 1;
                tag4 = 1;
                break;
            case R.id.linner_store_monetory:   //时间
                tag3++;
                if (tag3 % 2 == 1) {
                    page = 1;
                    btn_store_monetory.setBackgroundResource(R.mipmap.xia);
                    statesOrder = "last_modify asc";
                    initData(page, statesOrder, type);
                } else {
                    page = 1;
                    btn_store_monetory.setBackgroundResource(R.mipmap.shang);
                    statesOrder = "last_modify desc";
                    initData(page, statesOrder, type);
                }
                btn_store_time_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_number_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_price.setBackgroundResource(R.mipmap.paixu);
                tag1 = 1;
                tag2 = 1;
                tag4 = 1;
                break;
            case R.id.linner_store_price:       //价格
                tag4++;
                if (tag4 % 2 == 1) {
                    page = 1;
                    btn_store_price.setBackgroundResource(R.mipmap.xia);
                    statesOrder = "price asc";
                    initData(page, statesOrder, type);
                } else {
                    page = 1;
                    btn_store_price.setBackgroundResource(R.mipmap.shang);
                    statesOrder = "price desc";
                    initData(page, statesOrder, type);
                }
                btn_store_time_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_number_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_monetory.setBackgroundResource(R.mipmap.paixu);
                tag1 = 1;
                tag2 = 1;
                tag3 = 1;
                break;
        }
    }
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.cancelBySign(this);
        }
        super.onDestroy();
        // Cleared once the activity is gone so that a later visit does not send the close button
        // to MainActivity.
        WelcomeActivitys.imgClick = false;
    }
    @Override
    public void onRefresh() {
        // Reloads page 1 with the current order and filter; the handler then replaces the list
        // rather than appending.
        page = 1;
        initData(page, statesOrder, type);
    }
    //recyclerView滑动监听
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The last item is visible when its position plus one equals the item count: with 20
            // items, a last visible position of 19 gives 20 and loads the next page. An empty grid
            // reports -1, which matches a count of 0 as well.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                // The page increment and request are posted to the main thread's queue instead of
                // running inside the scroll callback.
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        initData(page, statesOrder, type);
                    }
                };
                handler.post(r);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
}
