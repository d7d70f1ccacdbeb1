/*
 * Shows a paged list of articles for the column id passed as the "type" extra, titled by the
 * "name" extra. artlist posts a signed content/artlist request for one page, and the shared
 * listener parses the reply into ArtList and adds its items to messageDataListList, which
 * MessageAdapter renders. The page field drives paging: scrolling to the last row increments it
 * and loads the next page, while pull-to-refresh resets it to 1. The listener clears the list only
 * when page is 1, so page 1 replaces the content and later pages append.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.adapter.MessageAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.MessageDataList;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表（新闻资讯、商学院、公告、帮助中心）：标题为 name，栏目为 type（node_id），点开看文章详情
 */
public class MessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout mSwipeRefreshLayout;
    SwipeMenuRecyclerView recyclerview;
    TextView te_sendmessage_title;
    Button imag_button_close;

    private LinearLayoutManager mLayoutManager;
    MessageAdapter messageAdapter;
    /**
     * Backing list handed to messageAdapter by reference; it is changed in place and each change
     * is followed by notifyDataSetChanged.
     */
    List<MessageDataList> messageDataListList = new ArrayList<>();
    /**
     * Current page number, starting at 1; the response listener reads it to decide between
     * replacing and appending.
     */
    int page = 1;

    /**
     * content/artlist 的应答
     */
    static class ArtList extends Common {
        DataBean data;

        static class DataBean {
            List<MessageDataList> list;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initViews();
        initEvents();
        artlist(page);
    }

    @Override
    protected void initViews() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerview = (SwipeMenuRecyclerView) findViewById(R.id.swipeMenuRecyclerView);
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, getIntent().getStringExtra("name")));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        messageAdapter = new MessageAdapter(messageDataListList, this);
        recyclerview.setAdapter(messageAdapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滚动到底部时加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1 == messageAdapter.getItemCount()) {
                    // The field is incremented before artlist is called, so the listener sees the
                    // new page number when the reply arrives.
                    page++;
                    artlist(page);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imag_button_close) {
            defaultFinish();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the listener clear the list before adding the fresh first page.
        page = 1;
        artlist(page);
        // The refresh spinner is hidden right after the request is queued, not when the reply
        // arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void artlist(int page) {
        // When offline only a toast is shown and no request is queued.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            String type = getIntent().getStringExtra("type");
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.CONTENT_ART_LIST, RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.node_id, type);
            request.add(PostData.page_index, page);
            request.add(PostData.page_size, PostData.page_size_num);
            // The signature is the MD5 of client, node id, page, page size and PostData.key joined
            // in exactly this order with no separators, so any change to the sent values must be
            // mirrored here.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + type + page + PostData.page_size_num + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // The what code given here is passed back to onSucceed; this listener handles only one
            // request type and does not check it.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_CONTENT_ART_LIST, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Replies with a status other than 200 are dropped without a message.
            if (response.getHeaders().getResponseCode() == 200) {
                ArtList artList = json.fromJson(response.get().toString().trim(), ArtList.class);
                if ("success".equals(artList.getResult())) {
                    // This reads the page field, not the parameter of the request, so it reflects
                    // the most recent artlist call.
                    if (page == 1) {
                        messageDataListList.clear();
                    }
                    messageDataListList.addAll(artList.data.list);
                    messageAdapter.notifyDataSetChanged();
                } else {
                    // On a non-success result the list is left as it was and only the server
                    // message is shown.
                    toast(MyjChineseConvertor.GetjChineseConvertor(MessageActivity.this, artList.getMsg()));
                }
            }
        }
    };
}
