/*
 * Shows a two-column grid of goods filtered by a flag from the launching intent, with four
 * sortable columns, pull-to-refresh and load-more on scroll. Every load goes through initData,
 * which posts the page number, sort order and filter to the goods list endpoint. The shared
 * onResponseListener replaces the list when page is 1 and appends otherwise, then redraws the
 * grid. The fields page, statesOrder and type carry the current query between calls: sort clicks
 * and refresh reset page to 1, reaching the end of the grid raises it by one, and a failed load
 * lowers it again.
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
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeTypeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.linner_store_time)
    LinearLayout linner_store_time;
    @BindView(R.id.btn_store_time_sort)
    Button btn_store_time_sort;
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
    Intent intent;
    /**
     * Current sort clause sent as orderby; the first load sorts by buy_count descending, the same
     * order a first click on the number column gives.
     */
    public String statesOrder="buy_count desc";
    /**
     * Click counters for the four sort rows (time, number, monetory, price): after a click, odd
     * means ascending with the xia icon, even means descending with the shang icon. A click on one
     * row resets the other three to 1, so a row's first click after another row was used takes it
     * to 2 and sorts descending.
     */
    int tag1 =1;
    int tag2 =1;
    int tag3 =1;
    int tag4 =1;
    /**
     * Page index sent with each load; 1 means the answer replaces the grid's list rather than
     * extending it.
     */
    int page =1;
    String type="";
    HomeTypeModel homeTypeModel;
    private GridLayoutManager mLayoutManager;
    private HomeTypeAdapter mAdapter;
    /**
     * List handed to the adapter in initEvents; onSucceed clears and fills this list, then asks
     * the adapter to redraw.
     */
    private List<HomeTypeModelDataGoodsList> meizis;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_type);
        // Binding has to come first: initViews and initEvents read the bound views and would meet
        // null fields otherwise.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }
    /**
     * Requests one page of goods for the given page, order and filter; the answer arrives through
     * onResponseListener, not as a return value.
     */
    private void initData(int pageNews,String order,String typename ) {
        // When offline, no request is queued and the load ends as a failed one does.
        if (!ConsUtils.isNetworkConnected(context)) {
            onResponseListener.onFailed(NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST, null);
        } else {
            // A new wait dialog is made for each request; onStart shows it and onFinish dismisses
            // it.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest("https://www.mall.example/index.php/zapi/goods/getlist", RequestMethod.POST);
            request.add(PostData.client,PostData.android);
            request.add(PostData.filter,typename);
           request.add(PostData.orderby,order);
            request.add(PostData.page_index,pageNews);
            request.add(PostData.page_size,PostData.page_size_num);
            // The sign is the MD5 of the same values sent above, joined as text in this order with
            // PostData.key appended; for page 2 the page part is the text "2". Changing a sent
            // value without changing it here makes sign and parameters disagree.
            request.add(PostData.sign,MD5.GetMD5Code(PostData.android+typename+order+pageNews+PostData.page_size_num+PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // onSucceed only handles responses carrying this what.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST, request, onResponseListener);
        }
    }
    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
        // set here to its natural size.
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.image_break);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawableLeft, null, null, null);
        intent=getIntent();
        // The same "is_brand_goods" extra picks the title: the value "is_brand_goods", the value
        // "is_red5", or anything else including no extra, which falls to the last title.
        if("is_brand_goods".equals(intent.getStringExtra("is_brand_goods"))){
            te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this,"品牌商品展示区"));
        }else if("is_red5".equals(intent.getStringExtra("is_brand_goods"))){
            te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this,"促销"));
        }else{
            te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this,"益贝兑换专区"));
        }

        //筛选条件，形如 is_brand_goods=true
        type=intent.getStringExtra("is_brand_goods")+"=true";
        initData(page,statesOrder,type);
    }
    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        linner_store_time.setOnClickListener(this);
        swipeRefreshLayout_home.setOnRefreshListener(this);
        linner_store_number.setOnClickListener(this);
        linner_store_monetory.setOnClickListener(this);
        linner_store_price.setOnClickListener(this);
        // Two columns scrolling vertically; mOnScrollListener uses this manager's last visible
        // position to detect the end of the grid.
        mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        grid_recycler.setLayoutManager(mLayoutManager);
        grid_recycler.setHasFixedSize(true);
        grid_recycler.setItemAnimator(new DefaultItemAnimator());
        swipeRefreshLayout_home.setOnRefreshListener(this);//刷新监听
        grid_recycler.addOnScrollListener(mOnScrollListener);//加载更多监听（在滑到底部时加载新数据）
        meizis = new ArrayList<>();
        mAdapter = new HomeTypeAdapter(meizis,context);
        grid_recycler.setAdapter(mAdapter);
    }
    @Override
    public void onClick(View v) {
        // The close row leaves the screen; each sort row flips its own order, resets page to 1,
        // reloads, and puts the other three rows back to the paixu icon and counter 1.
        switch (v.getId()){
            case R.id.imag_button_close:
                // When the screen was reached with imgClick set, closing opens MainActivity on tab
                // 0 instead of only returning; onDestroy clears the flag.
                if(WelcomeActivitys.imgClick) {
                    Intent intent = new Intent(HomeTypeActivity.this, MainActivity.class);
                    intent.putExtra("select_tab",0);
                    startActivity(intent);
                    finish();
                    defaultFinish();
                }else {
                    defaultFinish();
                }
                break;
            case R.id.linner_store_time:
                // Worked trace: the first click takes tag1 from 1 to 2, even, so red_mbcoin desc;
                // a second click makes it 3, odd, so red_mbcoin asc.
                tag1++;
                 if(tag1 %2==1){
                    btn_store_time_sort.setBackgroundResource(R.mipmap.xia);
                    statesOrder = "red_mbcoin asc";
                    }else {
                     btn_store_time_sort.setBackgroundResource(R.mipmap.shang);
                     statesOrder = "red_mbcoin desc";
            }
                // Page returns to 1 so the new order replaces the list instead of being appended
                // to it.
                page = 1;
                initData(page,statesOrder,type);
                btn_store_number_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_monetory.setBackgroundResource(R.mipmap.paixu);
                btn_store_price.setBackgroundResource(R.mipmap.paixu);
                tag2 =1;
                tag3 =1;
                tag4 =1;
                break;
            case R.id.linner_store_number:
                tag2++;
                 if(tag2 %2==1){
                         page = 1;
                         btn_store_number_sort.setBackgroundResource(R.mipmap.xia);
                         statesOrder = "buy_count asc";
                         initData(page,statesOrder,type);
                 }else {
                         page = 1;
                btn_store_number_sort.setBackgroundResource(R.mipmap.shang);
                statesOrder = "buy_count desc";
                initData(page,statesOrder,type);
            }
                btn_store_time_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_monetory.setBackgroundResource(R.mipmap.paixu);
                btn_store_price.setBackgroundResource(R.mipmap.paixu);
                tag1 =1;
                tag3 =1;
                tag4 =1;
                break;
            case R.id.linner_store_monetory:
                tag3++;
                 if(tag3 %2==1){
                         page = 1;
                         btn_store_monetory.setBackgroundResource(R.mipmap.xia);
                         statesOrder = "last_modify asc";
                         initData(page,statesOrder,type);
                 }else {
                         page = 1;
                         btn_store_monetory.setBackgroundResource(R.mipmap.shang);
                         statesOrder = "last_modify desc";
                         initData(page,statesOrder,type);
            }
                btn_store_time_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_number_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_price.setBackgroundResource(R.mipmap.paixu);
                tag1 =1;
                tag2 =1;
                tag4 =1;
                break;
            case R.id.linner_store_price:
                tag4++;
                if(tag4 %2==1){
                    page = 1;
                    btn_store_price.setBackgroundResource(R.mipmap.xia);
                    statesOrder = "price asc";
                    initData(page,statesOrder,type);
                }else {
                    page = 1;
                    btn_store_price.setBackgroundResource(R.mipmap.shang);
                    statesOrder = "price desc";
                    initData(page,statesOrder,type);
                }
                btn_store_time_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_number_sort.setBackgroundResource(R.mipmap.paixu);
                btn_store_monetory.setBackgroundResource(R.mipmap.paixu);
                tag1 =1;
                tag2 =1;
                tag3 =1;
                break;
        }

    }
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // The dialog is shown only if initData created one, it is not already up, and the
            // activity is not finishing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }
        @Override
        public void onSucceed(int what, Response<String> response) {
            if(what == NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST){
                // Only an HTTP 200 response is parsed and applied to the list.
                if(response.getHeaders().getResponseCode()==200) {
                    swipeRefreshLayout_home.setRefreshing(false);
                    homeTypeModel=json.fromJson(response.get().toString(),HomeTypeModel.class);
                    // A result other than "success" keeps the current list and shows the server's
                    // msg text through the converter instead.
                    if ("success".equals(homeTypeModel.getResult())) {
                        // Page 1 marks a fresh query (first load, refresh or new sort), so earlier
                        // rows are dropped before the new ones are added.
                        if(page==1){
                            meizis.clear();
                        }
                        // An empty page adds nothing; the grid is redrawn either way, so an empty
                        // first page shows an empty grid.
                        if (homeTypeModel.getData().getList().size() > 0) {
                            meizis.addAll(homeTypeModel.getData().getList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }else {
                        toast(MyjChineseConvertor.GetjChineseConvertor(HomeTypeActivity.this,homeTypeModel.getMsg()));
                    }
                }
            }
        }
        @Override
        public void onFailed(int what, Response<String> response) {
            // The page that failed is asked for again by the next load.
            swipeRefreshLayout_home.setRefreshing(false);
            // For example, a failed page 3 sets page to 2, so the next scroll raises it back to 3;
            // page 1 never goes below 1.
            if (page > 1) {
                page--;
            }
            toast(R.string.str_no_network);
        }
        @Override
        public void onFinish(int what) {
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }
    };
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.cancelBySign(HomeTypeActivity.this);
        }
        super.onDestroy();
        // Resetting imgClick here means a later visit closes normally unless the flag is set again
        // before it.
        WelcomeActivitys.imgClick = false;
    }
    @Override
    public void onRefresh() {//下拉刷新
        page = 1;
        initData(page,statesOrder,type);
    }
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
        // Load-more fires when scrolling settles with the last adapter item visible: with 20
        // items, last visible position 19 plus 1 equals the count 20.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, final int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE //当前停止
                    &&
                    mLayoutManager.findLastVisibleItemPosition()+1 == mAdapter.getItemCount()) { //当前为最后一条
                // The page increase and load are posted to the current thread's message queue, so
                // they run after this callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        page ++;
                        initData(page,statesOrder,type);
                    }
                });
            }
        }
    };
}
