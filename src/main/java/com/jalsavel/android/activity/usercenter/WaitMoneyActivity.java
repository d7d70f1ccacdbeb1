/*
 * Shows a paged list of records fetched from a member list endpoint, filtered by a date type taken
 * first from the launching intent and later from RedPackEvent posts. order_list sends a signed
 * POST for one page, and onResponseListener parses the reply into order_list, the same list the
 * adapter renders. Pull-to-refresh, onResume and accepted events reset page_index to 1, which
 * makes the next successful reply replace the list; reaching the end of the list asks for the next
 * page, which is appended. The activity stays registered on EventBus from onCreate until
 * onDestroy.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.adapter.UserCenterOrderAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.event.RedPackEvent;
import com.jalsavel.android.model.Order;
import com.jalsavel.android.model.data.OrderDataList;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;
import com.jalsavel.android.utils.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitMoneyActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout_home)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.re_scy_view)
    SwipeMenuRecyclerView re_scy_view;
    LinearLayoutManager mLayoutManager;
    UserCenterOrderAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, and it is assigned only once in initViews.
     */
    List<OrderDataList> order_list;
    Order ordetr;
    /**
     * 1-based number of the last requested page; the response handler compares it to 1 to decide
     * between replacing and appending.
     */
    int page_index=1;
    /**
     * Date filter sent as date_type; initViews sets it from the intent extra, and only onEvent
     * changes it afterwards.
     */
    private String dateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_money);
        ButterKnife.bind(this);
        // initViews must run before the first request, because it creates order_list and the
        // adapter used by the response handler and reads dateType.
        initViews();
        initEvents();
        order_list(page_index,dateType);
        EventBus.getDefault().register(this);
    }

    /**
     * Without a connection, only a toast is shown and nothing is queued, so no response handler
     * runs.
     */
    private void order_list(int page_index,String type) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            Request<String> request = NoHttp.createStringRequest("https://www.mall.example/index.php/zapi/member/advlist", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add("date_type", type);
            request.add(PostData.direction, PostData.in);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.page_index, page_index);
            request.add(PostData.page_size, PostData.page_size_num);
            // The sign is an MD5 of client, date type, direction, member id, token, page index,
            // page size and key, concatenated in that order, so a change to any value above needs
            // the same change here.
            request.add(PostData.sign,
                    MD5.GetMD5Code(PostData.android + type + PostData.in
                            + SharePreferencesUtil.getStr(this, "USER_ID")
                            + SharePreferencesUtil.getStr(this, "USER_MOBILE")
                            + page_index + PostData.page_size_num + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // The what code identifies this request in onSucceed, where the listener below handles
            // the reply.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_USER_ORDER_LIST, request, onResponseListener);
        }
    }
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                case NetWorkAddress.NETWORk_ADDRESS_USER_ORDER_LIST:
                    if (response.getHeaders().getResponseCode() == 200) {
                        ordetr = json.fromJson(response.get().toString(), Order.class);
                        if ("success".equals(ordetr.getResult())) {
                            // Page 1 means a fresh load, so old rows are dropped before new ones
                            // are added; for page 2 and later the rows are appended.
                            if (page_index == 1) {
                                order_list.clear();
                                if(null != adapter) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // An empty page leaves the list as it is, so scrolling past the last
                            // page adds nothing.
                            if (ordetr.getData().getList().size() > 0) {
                                order_list.addAll(ordetr.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(MyjChineseConvertor.GetjChineseConvertor(WaitMoneyActivity.this,ordetr.getMsg()));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
        }

        @Override
        public void onFinish(int what) {

        }
    };

    /**
     * when call refresh way.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            page_index = 1;
            order_list(page_index,dateType);
            // The spinner is hidden as soon as the request is queued, not when the reply arrives.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * 监听底部
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // True only when the last row is visible: with 10 items, the last visible position
                // 9 plus 1 equals 10, so page_index goes from 1 to 2 and that page is requested.
                if (mLayoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    // Posting defers the increment and the request to a later pass of the main
                    // thread's message loop, after this scroll callback returns.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            page_index++;
                            order_list(page_index,dateType);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };
    /**
     * 事件
     */

    @Subscribe
    public void onEvent (RedPackEvent event){
        // Only the three date types day, month and all trigger a reload; any other value is
        // ignored.
        if (event.getIsReload().equals("day") || event.getIsReload().equals("month") || event.getIsReload().equals("all")) {
            Log.e("刷新数据", "RedPackEvent:" + event.getIsReload());
            order_list.clear();
            adapter.notifyDataSetChanged();
            // Storing the type makes later refreshes, paging and onResume use the new filter too.
            dateType = event.getIsReload();
            page_index = 1;
            order_list(page_index,dateType);
        }
    }

    @Override
    protected void initViews() {
        mLayoutManager = new LinearLayoutManager(this);
        re_scy_view.setLayoutManager(mLayoutManager);
        re_scy_view.setHasFixedSize(true);
        re_scy_view.setItemAnimator(new DefaultItemAnimator());
        // 设置下拉刷新。
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        re_scy_view.addOnScrollListener(mOnScrollListener);
        order_list = new ArrayList<OrderDataList>();
        // The adapter holds order_list itself, which is why the handler can add rows and simply
        // notify.
        adapter = new UserCenterOrderAdapter(order_list, context);
        re_scy_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(WaitMoneyActivity.this, RedPackDetailActivity.class);
                // position indexes order_list directly, so it matches the adapter's rows as long
                // as both share the same list.
                intent.putExtra("log_id",order_list.get(position).getLog_id());
                startActivity(intent);
            }
        });
        dateType = getIntent().getExtras().getString("dateType");
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground reloads from page 1, so the list is replaced with fresh
        // data.
        page_index = 1;
        order_list(page_index,dateType);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Asks the queue to cancel requests carrying this activity as their sign before the
            // activity is torn down.
            requestQueue.cancelBySign(this);
        }
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
