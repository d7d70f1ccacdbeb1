/*
 * Shows the member's payment records at shops as a scrolling list. The list loads once on open and
 * again on each pull-to-refresh. Both paths go through userorder, which posts a signed request.
 * The one response listener parses the reply, refills orderList, tells the adapter to redraw, and
 * stops the refresh spinner in onFinish. initViews must run before userorder because the reply
 * handler uses adapter and swipeRefreshLayout.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.adapter.UserCenterOrderAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Order;
import com.jalsavel.android.model.data.OrderDataList;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 买单记录：会员在店铺的付款订单
 */
public class ShopPayOrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    TextView te_sendmessage_title;
    Button imag_button_close;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * This is the same list object passed to UserCenterOrderAdapter, so replies change its
     * contents instead of assigning a new list.
     */
    List<OrderDataList> orderList = new ArrayList<>();
    UserCenterOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pay_order);
        initViews();
        initEvents();
        userorder();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "买单记录"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCenterOrderAdapter(orderList, context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imag_button_close) {
            defaultFinish();
        }
    }

    @Override
    public void onRefresh() {
        userorder();
    }

    /**
     * 用户订单（一次取全部）
     */
    private void userorder() {
        // TreeMap keeps the fields ordered by key before they go to postSigned. Page index "1"
        // with the large page size asks for every record in a single page.
        Map<String, String> fields = new TreeMap<>();
        fields.put(PostData.page_index, "1");
        fields.put(PostData.page_size, PostData.page_size_numBig);
        // A false return from postSigned stops the refresh spinner right away instead of leaving
        // it to the listener.
        if (!postSigned(NetWorkAddress.SHOP_USER_ORDER, NetWorkAddress.NETWORk_ADDRESSSTART_SHOP_USER_ORDER, fields, onResponseListener)) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Non-200 replies are dropped without a message, and the list keeps its previous rows.
            if (response.getHeaders().getResponseCode() == 200) {
                Order order = json.fromJson(response.get().toString(), Order.class);
                // Only the literal "success" result replaces the rows. Any other result keeps the
                // old rows and shows the server message as a toast after the converter.
                if ("success".equals(order.getResult())) {
                    orderList.clear();
                    orderList.addAll(order.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(ShopPayOrderActivity.this, order.getMsg()));
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
        }

        @Override
        public void onFinish(int what) {
            // The spinner is stopped here, after the request has finished, including when the
            // reply was rejected above.
            swipeRefreshLayout.setRefreshing(false);
        }
    };
}
