/*
 * Shows goods matching a typed keyword in a two-column grid and pages through them. The search
 * button and pull-to-refresh reset `page` to 1. Scrolling to the last item asks for the next page.
 * Each request posts the page and the trimmed keyword through the inherited `requestQueue`.
 * `onResponseListener` either replaces the list (page 1) or appends to it, then notifies the
 * adapter. It steps `page` back when a request fails. Tapping an item opens
 * `ProductDetailsActivity` with that item's goods id.
 */
package com.jalsavel.android.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.home.ProductDetailsActivity;
import com.jalsavel.android.adapter.HomeTypeAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.HomeTypeModel;
import com.jalsavel.android.model.data.HomeTypeModelDataGoodsList;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;
import com.jalsavel.android.utils.WaitDialog;
import com.jalsavel.android.view.LimitInputTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索详情
 */

public class SearchDetailsActivity extends BaseActivity {


    @BindView(R.id.image_break)
    Button image_break;
    @BindView(R.id.re_shop_cy)
    SwipeMenuRecyclerView recyclerview;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ed_user_search)
    EditText ed_user_search;
    @BindView(R.id.btn_search)
    Button btn_search;

    private GridLayoutManager mLayoutManager;

    /**
     * Backing list for the grid. The same object is handed to `HomeTypeAdapter` in `initViews`,
     * and `onSucceed` mutates it before calling `notifyDataSetChanged`, so the list and adapter
     * must stay paired.
     */
    private List<HomeTypeModelDataGoodsList> meizis;
    private HomeTypeAdapter mAdapter;
    Intent intent;
    /**
     * Holds the most recently parsed response; it is overwritten on every 200 reply.
     */
    HomeTypeModel homeTypeModel;
    /**
     * Page numbers are 1-based. The page is reset to 1 on pull-to-refresh and on search,
     * incremented after scrolling to the end, and sent as PostData.p.
     */
    int page = 1;

    String soartvalue;


    /**
     * `pos` indexes `meizis`, so it must refer to an item in the list as currently shown.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int pos) {

            Intent intent = new Intent(SearchDetailsActivity.this, ProductDetailsActivity.class);
            // The goods id travels under the extra key "id", which the details screen must read
            // with the same key.
            intent.putExtra("id", meizis.get(pos).getGoods_id());
            startActivity(intent);

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details);
        ButterKnife.bind(this);
        // `initViews` must run first because it creates `mAdapter`, which `initEvents` uses when
        // it attaches the item click listener.
        initViews();
        initEvents();

    }


    @Override
    protected void initViews() {

        image_break.setVisibility(View.VISIBLE);
        // Two columns, vertical scrolling, not reversed; the load-more check below depends on this
        // manager's `findLastVisibleItemPosition`.
        mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);// 布局管理器。
        recyclerview.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        recyclerview.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        recyclerview.addOnScrollListener(mOnScrollListener);
        meizis = new ArrayList<>();
        mAdapter = new HomeTypeAdapter(meizis, context);
        recyclerview.setAdapter(mAdapter);


        ed_user_search.addTextChangedListener(new LimitInputTextWatcher(ed_user_search));

    }

    @Override
    protected void initEvents() {

        image_break.setOnClickListener(this);
        mAdapter.setOnItemClickListener(onItemClickListener);
        btn_search.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.image_break:
                defaultFinish();
                break;
            case R.id.btn_search:
                // A new search starts again from page 1.
                page = 1;
                initData(page);
                break;

        }

    }




    /**
     * With no network the method only shows a toast: no request is queued, so no response callback
     * runs and `page` is left as the caller set it.
     */
    private void initData(int pages) {

        if (!ConsUtils.isNetworkConnected(context)) {
            toast(R.string.str_no_network);
        } else {
            // A fresh dialog is created per request; `onStart` shows it and `onFinish` dismisses
            // it.
            mWaitDialog = new WaitDialog(this);


            Request<String> request = NoHttp.createStringRequest("https://shop.example/index.php/zapi/goods/getlist", RequestMethod.POST);
            request.add(PostData.p, pages);
            // The keyword is trimmed, so input of only spaces is sent as an empty keyword.
            request.add(PostData.keyword,ed_user_search.getText().toString().trim());


            request.setConnectTimeout(10 * 1000);
            request.setReadTimeout(10 * 1000);
            // This what code is the one `onSucceed` checks before handling the reply.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST, request, onResponseListener);
        }

    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Skips showing the dialog if it is already up or the activity is finishing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }

        }

        @Override
        public void onSucceed(int what, Response<String> response) {

            if (what == NetWorkAddress.NETWORk_ADDRESS_GET_GOODS_LIST) {
                // Only an HTTP 200 body is parsed; any other status goes to the branch that steps
                // the page back.
                int responseCode = response.getHeaders().getResponseCode();
                Log.e("NetWorkAddress.HOME_TYPE_ADDRESS_WHAT", "response.get().toString()" + response.get().toString());
                if (responseCode == 200) {
                    // Stops the pull-to-refresh spinner once a reply with status 200 arrives.
                    mSwipeRefreshLayout.setRefreshing(false);

                    homeTypeModel = json.fromJson(response.get().toString(), HomeTypeModel.class);

                    // Any result other than "success" shows the server message after passing it
                    // through MyjChineseConvertor.
                    if (!"success".equals(homeTypeModel.getResult())) {
                        toast(MyjChineseConvertor.GetjChineseConvertor(SearchDetailsActivity.this, homeTypeModel.getMsg()));
                    } else {
                        // Page 1 replaces the results and later pages append. Example: 10 items
                        // are shown, page 2 returns 10 more, so the grid holds 20.
                        if (page == 1) {
                            meizis.clear();
                        }
                        meizis.addAll(homeTypeModel.getData().getList());
                        mAdapter.notifyDataSetChanged();
                    }

                } else if (page > 1) {
                    // A non-200 status is handled like `onFailed`. Example: if page 3 returns 500,
                    // `page` goes back to 2, so the next scroll asks for 3 again. Page 1 is never
                    // lowered.
                    page--;
                }

            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // The page that failed is given back, so the next scroll asks for it again.
            if (page > 1) {
                page--;
            }
        }

        @Override
        public void onFinish(int what) {
            // Runs after both success and failure, so the dialog is closed either way.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }

        }
    };


    /**
     * RecyclerView的刷新
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {

            page = 1;
            initData(page);
            // The spinner is cleared as soon as the request is queued, not when its reply comes
            // back.
            mSwipeRefreshLayout.setRefreshing(false);

        }
    };

    /**
     * RecyclerView的加载更多
     */

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 滚动停止且最后一项可见时加载下一页
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                // Posting to a new `Handler` defers the page step and request until after the
                // current scroll callback returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        // Incremented before the request so the next page is asked for. Example:
                        // with page 1 shown, `page` becomes 2.
                        page++;
                        initData(page);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };


    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Cancels queued requests whose sign is this activity before the activity is
            // destroyed.
            requestQueue.cancelBySign(this);
        }
        super.onDestroy();


    }
}
