/*
 * Loads the signed-in member's orders of type "user_offline" from a server page by page, shows
 * them in a pull-to-refresh list, and lets the user cancel an order from its row. getlist builds a
 * signed POST request and adds it to the fragment's NoHttp request queue. The shared
 * onResponseListener parses the reply with Gson: it clears orderGetDataLists when page is 1 and
 * otherwise appends to it, then tells the inner adapter to redraw. The page field is reset to 1 by
 * onResume and onRefresh, and raised by one when scrolling stops at the last row. A successful
 * cancel calls onResume, which reloads the list from page 1.
 */
package com.jalsavel.android.frament;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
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
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.app.BaseFragment;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.OrderGet;
import com.jalsavel.android.model.OrderGetDataList;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EZLogger;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

public class OrderOfflineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    SwipeRefreshLayout swipeRefreshLayout;
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    /**
     * Page index sent as page_index. The list callback reads this same field to decide whether to
     * clear or append, so it must hold the page of the reply being handled.
     */
    int page = 1;
    /**
     * Root view kept across onCreateView calls, so the layout is inflated and wired only once per
     * fragment instance.
     */
    private View view = null;

    /**
     * Backing list shared by reference with the adapter. onSucceed changes it in place and then
     * notifies the adapter, so the field must not be given a new list after initEvents.
     */
    List<OrderGetDataList> orderGetDataLists;
    private Gson json;
    OrderGet orderGet;
    OrderOnlyAdapter orderOnlyAdapter;
    LinearLayoutManager linearLayoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inherited queue is sized 10 and serves both getlist and cancel, so it must exist
        // before onResume first calls getlist.
        requestQueue = NoHttp.newRequestQueue(10);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a repeat call the cached view is detached from its old parent, because a view can
        // have only one parent and adding it again would throw. Only the first call inflates the
        // layout and runs initView and then initEvents.
        if (view != null) {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }

        } else {
            view = inflater.inflate(R.layout.fragment_order_downline, null);
            initView(view);
            initEvents();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground restarts from the first page; the page-1 reply clears the
        // old rows before new ones are added.
        page = 1;
        getlist(page);
    }

    private void initView(View v) {
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        swipeMenuRecyclerView = (SwipeMenuRecyclerView) v.findViewById(R.id.swipeMenuRecyclerView);
        // Gson instance used by onSucceed to turn the reply body into an OrderGet.
        json = new Gson();
    }

    /**
     * One listener serves both request kinds. The what code given to requestQueue.add tells
     * onSucceed which reply it is handling.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onStart(int what) {
            // The dialog is shown only if getlist or cancel has created it, it is not already up,
            // and the activity is not finishing, because showing a dialog for a finishing activity
            // can fail.
            if (mWaitDialog != null) {
                if (!mWaitDialog.isShowing()) {
                    if (!getActivity().isFinishing()) {
                        mWaitDialog.show();
                    }
                }
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                case NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_GET_LIST: {
                    // Only an HTTP 200 reply is parsed; any other status code ends here without a
                    // message, and onFinish closes the dialog.
                    int responseCode = response.getHeaders().getResponseCode();
                    if (responseCode == 200) {
                        //获取信息成功
                        EZLogger.i("线下订单：" , response.get().toString() );
                        orderGet = json.fromJson(response.get().toString().trim(), OrderGet.class);
                        // The body's result field decides success. Any other value shows the
                        // server's msg text after passing it through MyjChineseConvertor.
                        if ("success".equals(orderGet.getResult())) {
                            // Page 1, from a resume or a refresh, replaces the rows, and later
                            // pages append. For example, after scrolling to page 3 the list holds
                            // the rows of pages 1 to 3. An empty later page leaves the existing
                            // rows unchanged.
                            if (page == 1) {
                                orderGetDataLists.clear();
                            }
                            if (orderGet.getData().getList().size() > 0) {
                                orderGetDataLists.addAll(orderGet.getData().getList());
                                orderOnlyAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(MyjChineseConvertor.GetjChineseConvertor(getActivity(), orderGet.getMsg()));
                        }
                    }
                }
                break;

                case NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_CANCLE: {
                    int responseCode = response.getHeaders().getResponseCode();
                    if (responseCode == 200) {
                        // A successful cancel refetches the list from page 1 by way of onResume.
                        onResume();
                    }
                }
                break;
                default: {
                    break;
                }
            }

        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every failure, listed type or not, only dismisses the wait dialog. No message is
            // shown, and page keeps whatever value the scroll listener gave it.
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

        @Override
        public void onFinish(int what) {

            // Called after both success and failure, so the dialog closes even on branches of
            // onSucceed that do not dismiss it.
            if (mWaitDialog != null) {
                if (mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }
    };

    /**
     * Must run after initView, because it uses the two views that initView finds. It also creates
     * the list that the adapter and onSucceed share.
     */
    protected void initEvents() {
        orderGetDataLists = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        swipeMenuRecyclerView.setLayoutManager(linearLayoutManager);// 布局管理器。
        swipeMenuRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        swipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        swipeRefreshLayout.setOnRefreshListener(this);// 下拉刷新。
        swipeMenuRecyclerView.addOnScrollListener(mOnScrollListener);// 监听滚动到底部加载更多时用到。
        // The adapter receives the same list object, not a copy, so the rows added later in
        // onSucceed become visible once the adapter is notified.
        orderOnlyAdapter = new OrderOnlyAdapter(orderGetDataLists, context);
        swipeMenuRecyclerView.setAdapter(orderOnlyAdapter);

    }


    /**
     * Drives load-more: onScrolled does nothing extra, and only the settle of a scroll is checked.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //state 如果不是正在滚动就可以加载更多了
            if (newState == recyclerView.SCROLL_STATE_IDLE) {
                //获取加载到的最后一个可见的item位置
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                //item总数
                int totalCount = orderOnlyAdapter.getItemCount();
                // The next page is asked for when the last visible position is the final index.
                // For example, with 20 rows, position 19 visible gives 19 + 1 == 20. Each time the
                // list comes to rest at the bottom, one more page is requested.
                if (lastVisibleItemPosition + 1 == totalCount) {
                    //我们可以在这里进行加载下一页数据
                    //开始加载更多数据
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Raises the shared page field before the request, so the reply to
                            // this request appends instead of clearing. The notify here only
                            // redraws the current rows; the new rows arrive later through
                            // onSucceed.
                            page = page + 1;
                            getlist(page);
                            orderOnlyAdapter.notifyDataSetChanged();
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

    @Override
    public void onClick(View v) {

    }


    //获取订单列表
    private void getlist(int page) {
        // Without a connection only a toast is shown: no request is queued and no dialog is
        // created.
        if (!ConsUtils.isNetworkConnected(context)) {
            Toast.makeText(context, getString(R.string.str_no_network),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is created once and reused by later list requests; onStart shows it when
            // the request begins.
            if (mWaitDialog == null) {
                mWaitDialog = new WaitDialog(getActivity());
            }

            Request<String> _request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/order/getlist", RequestMethod.POST);
            _request.add(PostData.client, PostData.android);
            // filter and orderby are sent empty. page_index takes this method's page argument,
            // which the callers set from the field.
            _request.add(PostData.filter, "");
            _request.add(PostData.member_id, SharePreferencesUtil.getStr(getActivity(), "USER_ID"));
            _request.add(PostData.memtoken, SharePreferencesUtil.getStr(getActivity(), "USER_MOBILE"));
            _request.add(PostData.order_type, "user_offline");
            _request.add(PostData.orderby, "");
            _request.add(PostData.page_index, page);
            _request.add(PostData.page_size, PostData.page_size_num);
            // The sign is the MD5 of client, member id, the stored USER_MOBILE value, order type,
            // page, page size and PostData.key, joined in that order with no separators. The empty
            // filter and orderby are not part of it, so any change to a signed parameter must be
            // made here as well.
            _request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(getActivity(), "USER_ID")
                    + SharePreferencesUtil.getStr(getActivity(), "USER_MOBILE")
                    + "user_offline" + page + PostData.page_size_num + PostData.key));
            // Connect and read timeouts are ten seconds each.
            _request.setConnectTimeout(10000);
            _request.setReadTimeout(10000);
            // The what code sends the reply to the order-list branch of onSucceed.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_GET_LIST, _request, onResponseListener);
        }
    }//获得线下订单


    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1. The swipe spinner stops at once, and the wait
        // dialog shows progress instead.
        page = 1;
        getlist(page);
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * 会员取消订单
     */
    private void cancel(String order_id) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // Unlike getlist, cancel always creates a new WaitDialog, which replaces any earlier
            // one in the shared field.
            mWaitDialog = new WaitDialog(getActivity());
            Request<String> _request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/order/cancel", RequestMethod.POST);
            _request.add(PostData.client, PostData.android);
            _request.add(PostData.member_id, SharePreferencesUtil.getStr(getActivity(), "USER_ID"));
            _request.add(PostData.memtoken, SharePreferencesUtil.getStr(getActivity(), "USER_MOBILE"));
            _request.add(PostData.order_id, order_id);
            // Signed like getlist, but over client, member id, the stored USER_MOBILE value, order
            // id and key, in that order.
            _request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(getActivity(), "USER_ID")
                    + SharePreferencesUtil.getStr(getActivity(), "USER_MOBILE") + order_id + PostData.key));
            _request.setConnectTimeout(10000);
            _request.setReadTimeout(10000);
            // The what code sends the reply to the cancel branch, which reloads the list on HTTP
            // 200.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_CANCLE, _request, onResponseListener);
        }
    }

    /**
     * Binds each order to an item_order_only row. It holds the fragment's own list, so the count
     * and the rows follow the fragment's changes once the adapter is notified.
     */
    class OrderOnlyAdapter extends AllBaseAdapter<OrderGetDataList, OrderOnlyAdapter.DefaultViewHolder> {
        Context mcontext;
        private List<OrderGetDataList> titles;
        private OnItemClickListener mOnItemClickListener;

        public OrderOnlyAdapter(List<OrderGetDataList> titles, Context context) {
            super(titles, context);
            this.titles = titles;
            mcontext = context;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DefaultViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order_only, parent, false));
        }


        @Override
        public void onBindViewHolder(DefaultViewHolder holder, final int position) {
            // The shop name and the order-number line pass through MyjChineseConvertor; status,
            // amount, consignee name and creation time are shown as received.
            holder.te_shio_name.setText(MyjChineseConvertor.GetjChineseConvertor(getActivity(), titles.get(position).getShop_name()));
            holder.te_order_states.setText(titles.get(position).getPay_status_name());
            holder.te_order_money.setText(titles.get(position).getCur_amount());
            holder.te_order_phoner.setText(titles.get(position).getConsignee().getName());
            holder.te_order_time.setText("下单时间:" + titles.get(position).getCreatetime());
            holder.te_order_title.setText(MyjChineseConvertor.GetjChineseConvertor(getActivity(), "订单编号:" + titles.get(position).getOrder_id()));

            // Loads the shop logo and shows the launcher icon while it loads or if loading fails;
            // the image is cached on disk.
            Glide.with(holder.itemView.getContext())
                    .load(titles.get(position).getShop_logo_s_url())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.img);
            holder.btn_gight.setText(titles.get(position).getPay_status_name());

            // The cancel button is hidden only when received_status is exactly "1" and is shown
            // for any other value, including null.
            if ("1".equals(titles.get(position).getReceived_status())) {
                holder.btn_gight_2.setVisibility(View.GONE);
            } else {
                holder.btn_gight_2.setVisibility(View.VISIBLE);
            }


            // Hands the adapter's row-click listener, which may be null, to the holder; the holder
            // checks for null before calling it.
            holder.setOnItemClickListener(mOnItemClickListener);

            // The click handler captures the position the row was bound at and sends that row's
            // order id to cancel.
            holder.btn_gight_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel(titles.get(position).getOrder_id());
                }
            });

        }

        @Override
        public void notifyDataSetChanged(List<OrderGetDataList> dataList) {
        }


        /**
         * Holds one row's views, found once per inflated row, and forwards a tap on the whole row
         * to the listener.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView te_shio_name,te_order_states,te_order_money,te_order_phoner,te_order_time,te_order_title;
            TextView btn_gight;
            Button btn_gight_2;
            OnItemClickListener mOnItemClickListener;
            ImageView img;
            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);

                te_shio_name = (TextView) itemView.findViewById(R.id.te_shio_name);
                te_order_states = (TextView) itemView.findViewById(R.id.te_order_states);
                te_order_money = (TextView) itemView.findViewById(R.id.te_order_money);
                te_order_phoner = (TextView) itemView.findViewById(R.id.te_order_phoner);
                te_order_time = (TextView) itemView.findViewById(R.id.te_order_time);
                te_order_title = (TextView) itemView.findViewById(R.id.te_order_title);
                btn_gight = (TextView) itemView.findViewById(R.id.btn_gight);
                btn_gight_2 = (Button) itemView.findViewById(R.id.btn_gight_2);
                img = (ImageView) itemView.findViewById(R.id.order_down_line_img);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the row's current position, which can differ from
                    // the position it was bound at after the list changes.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }

    }
}
