/*
 * Shows the signed-in member's messages in pages. onCreate binds the views, sets up the
 * RecyclerView with its adapter and scroll listener, then requests page 1. Scrolling to the last
 * item while idle requests the next page, and swipe-to-refresh requests page 1 again. The response
 * listener clears the shared list for page 1 and appends each page's items before notifying the
 * adapter. The fields page and loading tie these together: artlist sets loading before queueing,
 * onFinish clears it, and the scroll listener asks for more only while nothing is loading.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.adapter.MessageHomeAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.MessageHome;
import com.jalsavel.android.model.MessageHomeDataList;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 消息中心
 * </p>
 */
public class MessageHomeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.swipeMenuRecyclerView)
    SwipeMenuRecyclerView recyclerview;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;

    private LinearLayoutManager mLayoutManager;
    /**
     * The adapter holds the same list object as messageDataListList. The screen changes by
     * clearing or adding to that list and then calling notifyDataSetChanged.
     */
    MessageHomeAdapter messageAdapter;
    Intent intent;
    MessageHome message;
    List<MessageHomeDataList> messageDataListList;
    /**
     * Page number of the latest request. The value 1 marks a fresh load that replaces the list.
     */
    int page = 1;
    /**
     * True from queueing a request until onFinish. While it is true, the scroll listener requests
     * no further pages.
     */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initViews();
        initEvents();
        // Must run after initViews, because the list and adapter that the reply fills are created
        // there.
        artlist(page);
    }

    /**
     * 消息列表
     *
     * @param page
     */
    private void artlist(int page) {
        // With no connection, only a toast appears and loading stays false, so a later scroll can
        // try again.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            String url = "https://www.portal-api.example/index.php/zapi/member/msglist";
            Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            // member_id and memtoken come from the stored USER_ID and USER_MOBILE preferences.
            request.add(PostData.member_id, SharePreferencesUtil.getStr(MessageHomeActivity.this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(MessageHomeActivity.this, "USER_MOBILE"));
            request.add(PostData.page_index, page);
            request.add(PostData.page_size, PostData.page_size_num);
            // The sign is the MD5 of client, member id, token, page, page size and key,
            // concatenated in that order with no separator. For example, page 2 adds the character
            // 2 between the token and the page size.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(MessageHomeActivity.this, "USER_ID") + SharePreferencesUtil.getStr(MessageHomeActivity.this, "USER_MOBILE") + page + PostData.page_size_num + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // Set just before queueing, so a scroll that stops during the request cannot queue a
            // duplicate.
            loading = true;
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_MSG_LIST, request, onResponseListener);
        }
    }

    @Override
    protected void initViews() {
        intent = getIntent();
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "消息中心"));
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.image_break);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawableLeft, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLayoutManager);
        // 如果Item高度固定，增加该属性，能提高效率。
        recyclerview.setHasFixedSize(true);
        // 设置Item增加、移除动画。
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // 下拉刷新；
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // This listener drives paging; see mOnScrollListener.
        recyclerview.addOnScrollListener(mOnScrollListener);
        // 初始化数据。
        messageDataListList = new ArrayList<>();
        messageAdapter = new MessageHomeAdapter(messageDataListList, this);// 实例化适配器
        recyclerview.setAdapter(messageAdapter);// 绑定适配器
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                // Closes the list with no other navigation.
                defaultFinish();
                break;
            default:
                break;
        }
    }

    /**
     * RecyclerView滚动监听，滚动到底部时加载下一页
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // The check runs only when scrolling stops, and only if the last visible position is
            // the adapter's last item, such as position 19 of 20 items.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = messageAdapter.getItemCount();
                // 判断是否滚动到底部
                if (lastVisibleItem + 1 == totalItemCount) {
                    // 加载更多。
                    Handler handler = new Handler();
                    // The check is posted through a new Handler on the main thread's looper, so it
                    // runs after the current scroll callback returns.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 上一页未返回时不再请求；下一页按已显示的整页数算，末页不满时不再请求。
                            int size = Integer.parseInt(PostData.page_size_num);
                            // With a page size of 10: 20 items gives 20 % 10 = 0, so page 20 / 10
                            // + 1 = 3 is requested. 15 items gives 5, so there is no request
                            // because the last page was short. An empty list gives page 1.
                            if (!loading && messageDataListList.size() % size == 0) {
                                page = messageDataListList.size() / size + 1;
                                artlist(page);
                            }
                            // The adapter is refreshed whether or not a request was sent.
                            messageAdapter.notifyDataSetChanged();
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
     * Response监听。
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // The dialog is shown only if the dialog field is set, the dialog is not already up
            // and the activity is not finishing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onFinish(int what) {
            // Clearing loading here, after either success or failure, lets the next scroll request
            // a page again.
            loading = false;
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_MSG_LIST) {
                if (response.getHeaders().getResponseCode() == 200) {//成功200
                    // Parses the body into MessageHome, then logs the whole response at error
                    // level with the tag msgDetail:.
                    message = json.fromJson(response.get().toString().trim(), MessageHome.class);
                    Log.e("msgDetail:", response.toString());
                    if ("success".equals(message.getResult())) {
                        // On page 1 (first load or refresh) the old items are dropped, so the list
                        // is replaced. Later pages append.
                        if (page == 1) {
                            messageDataListList.clear();
                        }
                        // An empty page adds nothing and skips notifyDataSetChanged.
                        if (message.getData().getList().size() > 0) {
                            messageDataListList.addAll(message.getData().getList());
                            messageAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // The server's msg is shown as received, without the MyjChineseConvertor
                        // step used on the detail screen.
                        toast(message.getMsg());
                    }
                }

            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every branch, known error or not, only hides the dialog if it is showing. The list
            // keeps its current items, and onFinish clears loading.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof TimeoutError) {// 请求超时
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof URLError) {// URL是错的
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }
    };

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes onSucceed clear the list before adding the fresh page.
        page = 1;
        artlist(page);
        // The refresh spinner is hidden right after the request is queued, not when the reply
        // arrives.
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
