/*
 * Lists a member's 益贝 records for the type and direction given in the launching intent. The
 * records are fetched once on open and again on pull-to-refresh. initViews reads both extras and
 * picks the title from direction, then mbcoinlist sends them as one large page through postSigned.
 * The listener refills coinList, redraws the adapter and stops the spinner when each request
 * finishes. UserCenterAixingOutAllActivity inherits all of this unchanged.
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
import com.jalsavel.android.adapter.UserCenterEarringAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.EarrinShouyi;
import com.jalsavel.android.model.EarrinShouyiDataList;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 益贝明细：按调用方给的 type、direction（in 获得 / out 支出）列出益贝记录
 */
public class UserCenterAixingAllActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    TextView te_sendmessage_title;
    Button imag_button_close;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    /**
     * This is the object given to UserCenterEarringAdapter, so replies clear and refill it rather
     * than replacing it.
     */
    List<EarrinShouyiDataList> coinList = new ArrayList<>();
    UserCenterEarringAdapter adapter;
    /**
     * Both come from intent extras and are null if the caller omits them. They are set in
     * initViews, which is why onCreate calls it before mbcoinlist.
     */
    String type;
    String direction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_aixing_all);
        initViews();
        initEvents();
        mbcoinlist();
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
        type = getIntent().getStringExtra("type");
        direction = getIntent().getStringExtra("direction");
        // Calling equals on PostData.in tolerates a null direction. Only an exact match gives the
        // "获得" title; anything else, null included, gives the "支出" title.
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, PostData.in.equals(direction) ? "获得益贝明细" : "支出益贝明细"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCenterEarringAdapter(coinList, context);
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
        mbcoinlist();
    }

    /**
     * 益贝记录（一次取全部）
     */
    private void mbcoinlist() {
        // TreeMap keeps the keys sorted. direction and type go in exactly as received, even when
        // null.
        Map<String, String> fields = new TreeMap<>();
        fields.put(PostData.direction, direction);
        fields.put(PostData.page_index, "1");
        fields.put(PostData.page_size, PostData.page_size_numBig);
        fields.put(PostData.type, type);
        // A false return stops the spinner at once instead of leaving it to the listener.
        if (!postSigned(NetWorkAddress.MEMBER_MBCOLIN_LIST, NetWorkAddress.NETWORk_ADDRESSSTART_MBCOLIN_LIST, fields, onResponseListener)) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Non-200 replies leave the previous rows in place without a message.
            if (response.getHeaders().getResponseCode() == 200) {
                EarrinShouyi earrinShouyi = json.fromJson(response.get().toString(), EarrinShouyi.class);
                if ("success".equals(earrinShouyi.getResult())) {
                    coinList.clear();
                    coinList.addAll(earrinShouyi.getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    // A non-success result keeps the old rows and shows the server's message after
                    // conversion.
                    toast(MyjChineseConvertor.GetjChineseConvertor(UserCenterAixingAllActivity.this, earrinShouyi.getMsg()));
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
        }

        @Override
        public void onFinish(int what) {
            // Stops the spinner after every request, whatever its outcome.
            swipeRefreshLayout.setRefreshing(false);
        }
    };
}
