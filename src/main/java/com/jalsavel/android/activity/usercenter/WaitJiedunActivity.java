/*
 * Lists the user's records whose status is "freez" in a pull-to-refresh list. onCreate binds the
 * views, builds the adapter around freezList, wires the close button and the refresh listener,
 * then requests the list once; each pull repeats the same request. The request goes through
 * postSigned. On success onResponseListener replaces freezList's contents in place, so the
 * adapter, which holds that same list, only needs notifying. The refresh spinner is stopped on
 * every outcome: in onFinish, or straight away when postSigned refuses to send.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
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
 * 待解冻红包列表
 */
public class WaitJiedunActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.swipeMenuRecyclerView)
    SwipeMenuRecyclerView recyclerview;
    /**
     * The one list the adapter renders. It is handed to the adapter by reference, so it must be
     * changed in place and never reassigned.
     */
    List<OrderDataList> freezList = new ArrayList<>();
    UserCenterOrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_jiedun);
        // setContentView must inflate the views first, so that ButterKnife can resolve the
        // @BindView fields.
        ButterKnife.bind(this);
        initViews();
        initEvents();
        // Runs after initViews, so the adapter already exists when the response arrives.
        freezList();
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "待解冻红包"));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCenterOrderAdapter(freezList, context);
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imag_button_close) {
            defaultFinish();
        }
    }

    @Override
    public void onRefresh() {
        // A pull fetches the whole list again; it does not append a page.
        freezList();
    }

    /**
     * 冻结中的红包记录（一次取全部）
     */
    private void freezList() {
        // The order of these puts does not matter: postSigned copies them into its own sorted map
        // and adds the client and member fields.
        Map<String, String> fields = new TreeMap<>();
        fields.put(PostData.direction, PostData.in);
        fields.put(PostData.page_index, "1");
        fields.put(PostData.page_size, PostData.page_size_numBig);
        fields.put(PostData.status, "freez");
        // postSigned returns false only when there is no network. No callback will fire then, so
        // the spinner started by the pull must be stopped here.
        if (!postSigned(NetWorkAddress.USER_ORDER_LIST, NetWorkAddress.NETWORk_ADDRESS_USER_ORDER_LIST, fields, onResponseListener)) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Non-200 responses change nothing; the list keeps its old contents.
            if (response.getHeaders().getResponseCode() == 200) {
                Order order = json.fromJson(response.get().toString(), Order.class);
                // The constant is compared first, so a null result counts as failure and does not
                // throw.
                if ("success".equals(order.getResult())) {
                    // Clearing before addAll makes each refresh replace the list instead of adding
                    // duplicates.
                    freezList.clear();
                    freezList.addAll(order.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    // The server message goes through the same converter as the title; toast skips
                    // an empty result.
                    toast(MyjChineseConvertor.GetjChineseConvertor(WaitJiedunActivity.this, order.getMsg()));
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
        }

        @Override
        public void onFinish(int what) {
            // Called after success or failure, so the spinner stops on every completed request.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };
}
