/*
 * Shows the signed-in user's orders for one status at a time, in a paged list with
 * pull-to-refresh. Four tab buttons set `filter` and reload page 1. `findByData` posts a signed
 * list request through the shared `requestQueue`. One shared `onResponseListener` routes each
 * response by its `what` tag: list pages fill `listBeans`, while cancel, receive and remove
 * results trigger a reload. `page` is shared state: pull-down and tabs reset it to 1, pull-up
 * increments it, and failed list loads step it back. `OrderRuleAdapter` renders each order from
 * the current `filter` and nests an `OrderRuleAdapterMall` for that order's goods.
 */
package com.jalsavel.android.frament;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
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
import com.jalsavel.android.activity.home.ProductDetailsActivity;
import com.jalsavel.android.activity.usercenter.ShoppingCartActivity;
import com.jalsavel.android.activity.usercenter.WuliuActivity;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.app.BaseFragment;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.event.OrderEvent;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.OrderModel;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EZLogger;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;
import com.jalsavel.android.view.DividerItemDecoration;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own pull-to-refresh listener for both directions and as the click listener for the
 * four status tabs, so all list reloads start from methods of this class.
 */
public class OrderOnLineFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ScrollView>, View.OnClickListener {


    /**
     * Status tabs; onClick maps main_img1 to "waitpay", main_img2 to "waitrecv", main_img3 to
     * "waitcmt" and main_img4 to "waitdly", and colours the chosen one red.
     */
    Button main_img1, main_img2, main_img3, main_img4;//线上订单

    OrderModel orderModel;

    /**
     * Current status value, sent as "order_status=" + filter and folded into the list sign; the
     * adapter also reads it at bind time to pick each row's status text and button actions.
     */
    public String filter = "waitpay";
    PullToRefreshScrollView mPullRefreshScrollView;

    SwipeMenuRecyclerView swipeMenuRecyclerView;

    /**
     * One-based page index sent as page_index and included in the sign; for example two pull-ups
     * after a tab click ask for page 3, and a failure there steps it back to 2.
     */
    int page = 1;
    /**
     * Backing list for the order rows; the same list object is handed to OrderRuleAdapter, so
     * clearing or appending here and then calling notifyDataSetChanged is what updates the screen.
     */
    List<OrderModel.DataBean.ListBean> listBeans = new ArrayList<OrderModel.DataBean.ListBean>();
    private OrderRuleAdapter orderRuleAdapter;
    private Gson json;

    /**
     * Read from the fragment arguments, sent as order_type and part of the sign; when it equals
     * "shop_online" the adapter hides both row action buttons.
     */
    String user_online;

    /**
     * Order ids gathered by the pay button and passed to ShoppingCartActivity; cleared in
     * onResume, so each return to this screen starts with an empty list.
     */
    List<String> order = new ArrayList<String>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so the queue exists before onCreateView's first findByData call
        // enqueues the list request.
        requestQueue = NoHttp.newRequestQueue(10);
    }

    /**
     * Only "position" is stored, and this class never reads it; initViews reads "user_online" from
     * the same arguments, so a caller must add that key for the order type to be sent.
     */
    public static OrderOnLineFragment newInstance(int position) {
        OrderOnLineFragment fragment = new OrderOnLineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private View view = null;

    /**
     * If a kept view exists it is returned instead of inflating again; otherwise the layout is
     * inflated and set up by initView, initViews and initEvents in that order.
     */
    @Override
    public View onCreateView(LayoutInflater mInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            if (view != null) {
                // A View can have only one parent, so the kept view is detached from its previous
                // container before being handed back for re-attachment.
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                }
                return view;
            } else {
                return view;
            }
        }
        // Inflating with a null root means the layout's root layout params are not applied until
        // the fragment attaches the view.
        View v = mInflater.inflate(R.layout.fragment_order_online, null);
        // initView must run first because initViews and initEvents use the widget fields it binds.
        initView(v);
        initViews();
        initEvents();
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View v) {
        main_img1 = (Button) v.findViewById(R.id.main_img1);
        main_img4 = (Button) v.findViewById(R.id.main_img4);
        main_img2 = (Button) v.findViewById(R.id.main_img2);
        main_img3 = (Button) v.findViewById(R.id.main_img3);

        mPullRefreshScrollView = (PullToRefreshScrollView) v.findViewById(R.id.mPullRefreshScrollView);
        swipeMenuRecyclerView = (SwipeMenuRecyclerView) v.findViewById(R.id.swipeMenuRecyclerView);

    }

    /**
     * Creates the Gson parser before findByData, because the response handler parses with it, and
     * marks the first tab red to match the default "waitpay" filter.
     */
    protected void initViews() {
        json = new Gson();
        main_img1.setTextColor(Color.rgb(204, 0, 1));

        user_online = getArguments().getString("user_online");
        Log.e("user_online:", String.valueOf(user_online));
        findByData();
    }

    protected void initEvents() {
        main_img1.setOnClickListener(this);
        main_img4.setOnClickListener(this);
        main_img2.setOnClickListener(this);
        main_img3.setOnClickListener(this);

        mPullRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel(MyjChineseConvertor.GetjChineseConvertor(getActivity(), "上次刷新时间"));
        mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel(MyjChineseConvertor.GetjChineseConvertor(getActivity(), "下拉刷新"));
        mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel(MyjChineseConvertor.GetjChineseConvertor(getActivity(), "松开即可刷新"));

        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollView.setOnRefreshListener(this);

        // A one-column vertical grid, which lays rows out like a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        swipeMenuRecyclerView.addItemDecoration(new DividerItemDecoration(
                context, 0, 2, ContextCompat.getColor(context, R.color.white)));
        // The list sits inside the pull-to-refresh ScrollView, so nested scrolling is turned off
        // and the outer view scrolls all rows together.
        swipeMenuRecyclerView.setNestedScrollingEnabled(false);
        swipeMenuRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives listBeans itself, not a copy, plus user_online, which decides
        // whether the row buttons show.
        orderRuleAdapter = new OrderRuleAdapter(listBeans, getActivity(), user_online);
        swipeMenuRecyclerView.setAdapter(orderRuleAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Empties the pay-order id list each time the fragment resumes, so ids from an earlier
        // checkout are not sent again.
        order.clear();
    }

    @Subscribe
    public void onEvent(OrderEvent event) {
        // Only an event whose reload value is "orderRefresh" triggers a reload; it restarts at
        // page 1 with whatever filter is currently selected.
        if (event.getIsReload().equals("orderRefresh")) {
            Log.e("刷新数据", "orderEvent");
            page = 1;
            findByData();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab resets page to 1 before requesting, so the response clears old rows instead of
        // appending; the chosen tab turns red (204, 0, 1) and the others grey (51, 51, 51).
        switch (v.getId()) {
            case R.id.main_img1:
                page = 1;
                filter = "waitpay";
                findByData();
                main_img1.setTextColor(Color.rgb(204, 0, 1));
                main_img4.setTextColor(Color.rgb(51, 51, 51));
                main_img2.setTextColor(Color.rgb(51, 51, 51));
                main_img3.setTextColor(Color.rgb(51, 51, 51));
                break;
            case R.id.main_img2:
                page = 1;
                filter = "waitrecv";
                findByData();
                main_img2.setTextColor(Color.rgb(204, 0, 1));
                main_img1.setTextColor(Color.rgb(51, 51, 51));
                main_img4.setTextColor(Color.rgb(51, 51, 51));
                main_img3.setTextColor(Color.rgb(51, 51, 51));
                break;
            case R.id.main_img3:
                filter = "waitcmt";
                page = 1;
                findByData();
                main_img3.setTextColor(Color.rgb(204, 0, 1));
                main_img1.setTextColor(Color.rgb(51, 51, 51));
                main_img4.setTextColor(Color.rgb(51, 51, 51));
                main_img2.setTextColor(Color.rgb(51, 51, 51));
                break;
            case R.id.main_img4:
                page = 1;
                filter = "waitdly";
                findByData();
                main_img4.setTextColor(Color.rgb(204, 0, 1));
                main_img1.setTextColor(Color.rgb(51, 51, 51));
                main_img2.setTextColor(Color.rgb(51, 51, 51));
                main_img3.setTextColor(Color.rgb(51, 51, 51));
                break;
        }
    }

    /** Ends the pull of a list page that failed, so that the next load asks for that page again. */
    private void listPageFailed() {
        // Stops the refresh animation; page only goes back when above 1, so a failed first page
        // stays at 1 rather than dropping to 0.
        mPullRefreshScrollView.onRefreshComplete();
        if (page > 1) {
            page--;
        }
    }

    private void findByData() {
        // With no network the request is skipped but the pull state is still closed and a pull-up
        // increment undone, for example page 3 back to 2.
        if (!ConsUtils.isNetworkConnected(getActivity())) {
            // Offline nothing is sent.
            listPageFailed();
            return;
        }
        final Request<String> request = NoHttp.createStringRequest("https://www.mall.example/index.php/zapi/order/getlist", RequestMethod.POST);
        request.add("client", PostData.android);
        // The filter value is sent with the "order_status=" prefix, and the sign below uses the
        // same prefixed string.
        request.add("filter", "order_status=" + filter);
        request.add(PostData.member_id, SharePreferencesUtil.getStr(getActivity(), "USER_ID"));
        // The value stored under "USER_MOBILE" is what goes out as the member token, here and in
        // the sign.
        request.add(PostData.memtoken, SharePreferencesUtil.getStr(getActivity(), "USER_MOBILE"));
        request.add("order_type", user_online);
        // orderby is sent empty and is not part of the sign string.
        request.add("orderby", "");
        request.add("page_index", page);
        request.add("page_size", PostData.page_size_num);
        // The sign is the MD5 of client, prefixed filter, user id, token, order type, page, page
        // size and key concatenated in this order; adding or changing a sent field without
        // matching it here makes the two disagree.
        request.add("sign", MD5.GetMD5Code(PostData.android + "order_status=" + filter + SharePreferencesUtil.getStr(getActivity(), "USER_ID") + SharePreferencesUtil.getStr(getActivity(), "USER_MOBILE") + user_online + page + PostData.page_size_num + PostData.key));
        // Both connect and read time out after 10000 ms, which ends in onFailed with a
        // TimeoutError.
        request.setConnectTimeout(10000);
        request.setReadTimeout(10000);
        // 添加到队列，会自动执行。
        requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_GET_LIST, request, onResponseListener); // 参数1 标志，参数2 请求Request，参数3 回调函数。
    }

    /**
     * Shared by the list, cancel, receive and remove requests; the integer tag passed to
     * requestQueue.add decides which branch handles each response.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        /**
         * 请求成功。
         *
         * @param what     what.
         * @param response 响应对象。
         */
        @Override
        public void onSucceed(int what, Response<String> response) {
            // For a list page with HTTP 200, the refresh animation stops first, then the body is
            // parsed into OrderModel; any other status code is passed to onFailed so the page
            // step-back happens.
            if (what == NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_GET_LIST) {
                int status = response.getHeaders().getResponseCode();// 响应码
                if (status == 200) {
                    EZLogger.i("线上订单列表：", response.get().toString());
                    mPullRefreshScrollView.onRefreshComplete();
                    orderModel = json.fromJson(response.get().toString(), OrderModel.class);
                    EZLogger.i("page：", page + "");
                    // When result is not "success", rows and page are left as they are.
                    if ("success".equals(orderModel.getResult())) {
                        // Page 1 replaces the list: the old rows are cleared before appending, so
                        // a tab change or pull-down never mixes statuses; later pages append to
                        // what is shown.
                        if (page == 1) {
                            listBeans.clear();
                            orderRuleAdapter.notifyDataSetChanged();
                        }
                        // An empty page appends nothing, so the rows already shown stay.
                        if (orderModel.getData().getList().size() > 0) {
                            listBeans.addAll(orderModel.getData().getList());
                            orderRuleAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    onFailed(what, response);
                }
            } else if (what == NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_CANCLE) {
                int status = response.getHeaders().getResponseCode();// 响应码
                if (status == 200) {
                    Common common = json.fromJson(response.get().toString(), Common.class);
                    if ("success".equals(common.getResult())) {
                        page = 1;
                        findByData();
                    } else {
                        Toast.makeText(context, common.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (what == 91) {
                int status = response.getHeaders().getResponseCode();// 响应码
                if (status == 200) {
                    Common common = json.fromJson(response.get().toString(), Common.class);
                    if ("success".equals(common.getResult())) {
                        page = 1;
                        findByData();
                    } else {
                        Toast.makeText(context, common.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (what == 91) {
                int status = response.getHeaders().getResponseCode();// 响应码
                if (status == 200) {
                    Common common = json.fromJson(response.get().toString(), Common.class);
                    if ("success".equals(common.getResult())) {
                        findByData();
                    } else {
                        Toast.makeText(context, common.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        /**
         * 请求失败。
         *
         * @param what     what.
         * @param response 响应对象。
         */
        @Override
        public void onFailed(int what, Response<String> response) {
            // Only list failures touch paging; every exception branch below does the same thing,
            // dismissing the wait dialog if it is showing.
            if (what == NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_GET_LIST) {
                listPageFailed();
            }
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

        /**
         * 开始请求, 可以显示一个DiaLog.
         *
         * @param what what.
         */
        @Override
        public void onStart(int what) {

        }

        /**
         * 结束请求, 可以关闭DiaLog.
         *
         * @param what what.
         */
        @Override
        public void onFinish(int what) {
            // Dismisses the wait dialog that cancel, recv and remove create, once their request
            // finishes.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-down always restarts from page 1, which clears the rows when the response arrives.
        page = 1;
        findByData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-up advances first; if the load fails, listPageFailed moves page back so the next
        // pull asks for the same page again.
        page++;
        findByData();
    }

    /**
     * Its titles field is the fragment's listBeans; a row's labels and button actions come from
     * the fragment's current filter at bind time, not from data stored with the order.
     */
    class OrderRuleAdapter extends AllBaseAdapter<OrderModel.DataBean.ListBean, OrderRuleAdapter.DefaultViewHolder> {

        /**
         * Replaced on every bind, so it only ever refers to the most recently bound row's inner
         * layout manager.
         */
        private LinearLayoutManager mLayoutManager;
        private OnItemClickListener mOnItemClickListener;

        private List<OrderModel.DataBean.ListBean> titles;
        Context mcontext;
        String mType;

        public OrderRuleAdapter(List<OrderModel.DataBean.ListBean> titles, Context context, String type) {
            super(titles, context);
            this.titles = titles;
            this.mcontext = context;
            this.mType = type;
        }


        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void notifyDataSetChanged(List<OrderModel.DataBean.ListBean> dataList) {

        }

        @Override
        public int getItemCount() {
            // A null list counts as no rows.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.orderr_fragment_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
            holder.mobile.setText(MyjChineseConvertor.GetjChineseConvertor(titles.get(position).getShop_name()));

            // Final copy of the row position for the nested item listener, whose own position
            // parameter is the goods index and hides this one.
            final int positionSpical = position;

            if ("waitpay".equals(filter)) {
                holder.status.setText(R.string.str_wait_pay);
            } else if ("waitdly".equals(filter)) {
                holder.status.setText(R.string.str_wait_delivery);
            } else if ("waitrecv".equals(filter)) {
                holder.status.setText(R.string.str_wait_received);
            } else {
                holder.status.setText(R.string.str_order_completed);
            }
            holder.nums2.setText("共" + titles.get(position).getItemnum() + "件商品");
            holder.amount.setText("(含运费" + ConsUtils.subMath(titles.get(position).getCost_shipping()) + ")");
            holder.order_price.setText("¥ " + ConsUtils.subMath(titles.get(position).getCur_amount()));
            holder.time.setText("订单时间: " + titles.get(position).getCreatetime());
            holder.id.setText(MyjChineseConvertor.GetjChineseConvertor("订单编号: " + titles.get(position).getOrder_id()));

            // Orders of type "shop_online" get no action buttons at all; other order types get
            // buttons that depend on the status tab.
            if ("shop_online".equals(mType)) {
                holder.btn_cancle_pay.setVisibility(View.GONE);
                holder.btn_submit_pay.setVisibility(View.GONE);
            } else {
                if ("waitpay".equals(filter)) {
                    holder.btn_cancle_pay.setVisibility(View.VISIBLE);
                    holder.btn_submit_pay.setVisibility(View.VISIBLE);
                    holder.btn_cancle_pay.setText(R.string.str_order_cancel);
                    holder.btn_submit_pay.setText("去支付");
                } else if ("waitdly".equals(filter)) {
                    holder.btn_submit_pay.setVisibility(View.VISIBLE);
                    holder.btn_submit_pay.setText(R.string.str_order_urge);
                } else if ("waitrecv".equals(filter)) {
                    holder.btn_cancle_pay.setVisibility(View.VISIBLE);
                    holder.btn_submit_pay.setVisibility(View.VISIBLE);
                    holder.btn_cancle_pay.setText("查看物流");
                    holder.btn_submit_pay.setText(R.string.str_order_received);
                } else {
                    holder.btn_cancle_pay.setVisibility(View.VISIBLE);
                    holder.btn_submit_pay.setVisibility(View.VISIBLE);
                    holder.btn_cancle_pay.setText(R.string.str_order_delete);
                    holder.btn_submit_pay.setText("已完成");
                }
            }
            // The left button cancels in "waitpay", does nothing in "waitdly", opens the logistics
            // screen with the carrier name, number and company in "waitrecv", and removes the
            // order in any other status.
            holder.btn_cancle_pay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if ("waitpay".equals(filter)) {
                        cancel(titles.get(position).getOrder_id());
                    } else if ("waitdly".equals(filter)) {

                    } else if ("waitrecv".equals(filter)) {
                        Intent intent = new Intent(context, WuliuActivity.class);
                        intent.putExtra("logi_name", titles.get(position).getLogi_name());
                        intent.putExtra("logi_no", titles.get(position).getLogi_no());
                        intent.putExtra("logi_corp", titles.get(position).getLogi_corp());
                        startActivity(intent);
                    } else {
                        remove(titles.get(position).getOrder_id());
                    }

                }
            });
            // The right button pays in "waitpay", only shows a toast in "waitdly" with no request
            // sent, confirms receipt in "waitrecv", and has no action in the remaining status.
            holder.btn_submit_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("waitpay".equals(filter)) {
                        // When ConsUtils.isTaiwan() is true, only a dialog is shown whose button
                        // closes it, and the cart is not opened.
                        if (ConsUtils.isTaiwan()) {
                            ConsUtils.showTaiwanOrderDialog(getActivity(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        } else {
                            // The id is appended to the shared list; since onResume clears it on
                            // return, it normally holds just this order, and the cast below holds
                            // because the list is created as an ArrayList.
                            order.add(titles.get(position).getOrder_id());
                            Intent intent = new Intent(context, ShoppingCartActivity.class);
                            intent.putStringArrayListExtra("order_id", (ArrayList<String>) order);
                            startActivity(intent);
                        }
                    } else if ("waitdly".equals(filter)) {
                        Toast.makeText(context, "催单成功，已尽快为您处理", Toast.LENGTH_SHORT).show();
                    } else if ("waitrecv".equals(filter)) {
                        recv(titles.get(position).getOrder_id());
                    }

                }
            });

            // A LayoutManager can be attached to only one RecyclerView, so each bound row gets a
            // new one instead of sharing the field's previous instance.
            mLayoutManager = new LinearLayoutManager(mcontext);
            holder.swipeMenuRecyclerView.setLayoutManager(mLayoutManager);
            holder.swipeMenuRecyclerView.setHasFixedSize(true);
            holder.swipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());

            // each row keeps its own item list
            List<OrderModel.DataBean.ListBean.ItemsBean> itemsBeanList = new ArrayList<OrderModel.DataBean.ListBean.ItemsBean>();
            itemsBeanList.addAll(titles.get(position).getItems());
            OrderRuleAdapterMall orderRuleAdapterMall = new OrderRuleAdapterMall(itemsBeanList, mcontext);
            holder.swipeMenuRecyclerView.setAdapter(orderRuleAdapterMall);
            // Set right after setAdapter; the rows read the adapter's listener when they are
            // bound, which is what lets them pick it up.
            orderRuleAdapterMall.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
                    // Looks up the tapped goods entry through the outer row index and the inner
                    // goods index, and passes its goods_id as the "id" extra.
                    intent.putExtra("id", String.valueOf(titles.get(positionSpical).getItems().get(position).getGoods_id()));
                    startActivity(intent);
                }
            });

        }

        /**
         * Holds one order row's views, including the nested goods list; a tap on the row forwards
         * the adapter position only if a listener has been set on the holder.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView mobile, status, nums2, amount, time, id, order_price;
            TextView btn_cancle_pay, btn_submit_pay;
            ImageView img;
            RelativeLayout re_user_message;
            SwipeMenuRecyclerView swipeMenuRecyclerView;
            OnItemClickListener mOnItemClickListener;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                mobile = (TextView) itemView.findViewById(R.id.orderr_mobile);
                status = (TextView) itemView.findViewById(R.id.orderr_status);
                swipeMenuRecyclerView = (SwipeMenuRecyclerView) itemView.findViewById(R.id.swipeMenuRecyclerView);
                nums2 = (TextView) itemView.findViewById(R.id.orderr_nums2);
                amount = (TextView) itemView.findViewById(R.id.orderr_amount);
                order_price = (TextView) itemView.findViewById(R.id.order_price);
                time = (TextView) itemView.findViewById(R.id.orderr_time);
                id = (TextView) itemView.findViewById(R.id.orderr_id);
                btn_cancle_pay = (TextView) itemView.findViewById(R.id.btn_cancle_pay);
                btn_submit_pay = (TextView) itemView.findViewById(R.id.btn_submit_pay);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * Lists the goods of a single order inside an order row; each bind hands the adapter's
     * listener to the holder so taps reach the outer row's handler.
     */
    class OrderRuleAdapterMall extends AllBaseAdapter<OrderModel.DataBean.ListBean.ItemsBean, OrderRuleAdapterMall.DefaultViewHolder> {
        private OnItemClickListener mOnItemClickListener;
        private List<OrderModel.DataBean.ListBean.ItemsBean> titles;
        Context mcontext;

        public OrderRuleAdapterMall(List<OrderModel.DataBean.ListBean.ItemsBean> titles, Context context) {
            super(titles, context);
            this.titles = titles;
            this.mcontext = context;
        }


        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }


        @Override
        public void notifyDataSetChanged(List<OrderModel.DataBean.ListBean.ItemsBean> dataList) {

        }

        @Override
        public int getItemCount() {
            return titles == null ? 0 : titles.size();
        }

        @Override
        public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_smal, parent, false));
        }

        @Override
        public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
            // Loads the goods image with the launcher icon as placeholder and error image, at high
            // priority, keeping both original and resized copies in the disk cache.
            Glide.with(holder.itemView.getContext())
                    .load(titles.get(position).getImage_s_url())
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.img);
            holder.name.setText(titles.get(position).getName());
            holder.price.setText("\u00A5 " + ConsUtils.subMath(titles.get(position).getPrice()));
            holder.nums1.setText("x" + titles.get(position).getNums());
            holder.specName.setText(titles.get(position).getSpec_name() + "");
            // Reassigned on every bind so a recycled holder always reports to the listener of the
            // adapter that bound it.
            holder.setOnItemClickListener(mOnItemClickListener);
        }

        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView img;
            TextView name, price, nums1, specName;
            OnItemClickListener mOnItemClickListener;

            Button btn_cancle_pay, btn_submit_pay;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                img = (ImageView) itemView.findViewById(R.id.orderr_img);
                name = (TextView) itemView.findViewById(R.id.orderr_name);
                price = (TextView) itemView.findViewById(R.id.orderr_price);
                nums1 = (TextView) itemView.findViewById(R.id.orderr_nums1);
                specName = (TextView) itemView.findViewById(R.id.spec_name);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a row is
                    // being removed or re-laid out, and that value is passed on as is.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * With no network only a toast is shown; otherwise a wait dialog is created and a cancel
     * request is sent, signed over client, user id, token, order id and key in that order, under
     * the cancel tag.
     */
    private void cancel(String order_id) {
        if (!ConsUtils.isNetworkConnected(context)) {
            Toast.makeText(getActivity(), "网络出错了!", Toast.LENGTH_SHORT).show();
        } else {
            mWaitDialog = new WaitDialog(getActivity());
            final Request<String> request = NoHttp.createStringRequest("https://www.mall.example/index.php/zapi/order/cancel", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(getActivity(), "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(getActivity(), "USER_MOBILE"));
            request.add(PostData.order_id, order_id);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android +
                    SharePreferencesUtil.getStr(getActivity(), "USER_ID") +
                    SharePreferencesUtil.getStr(getActivity(), "USER_MOBILE") +
                    order_id +
                    PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // 添加到队列，会自动执行。
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_CANCLE, request, onResponseListener); // 参数1 标志，参数2 请求Request，参数3 回调函数。
        }
    }

    /**
     * Same signed fields as cancel, sent to the receive endpoint under tag 91, so a success
     * reloads page 1 of the current status.
     */
    private void recv(String order_id) {
        if (!ConsUtils.isNetworkConnected(context)) {
            Toast.makeText(getActivity(), "网络出错了!", Toast.LENGTH_SHORT).show();
        } else {
            mWaitDialog = new WaitDialog(getActivity());
            final Request<String> request = NoHttp.createStringRequest("https://www.mall.example/index.php/zapi/order/recv", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(getActivity(), "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(getActivity(), "USER_MOBILE"));
            request.add(PostData.order_id, order_id);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android +
                    SharePreferencesUtil.getStr(getActivity(), "USER_ID") +
                    SharePreferencesUtil.getStr(getActivity(), "USER_MOBILE") +
                    order_id +
                    PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // 添加到队列，会自动执行。
            requestQueue.add(91, request, onResponseListener); // 参数1 标志，参数2 请求Request，参数3 回调函数。
        }
    }

    /**
     * Same signed fields as cancel, sent to the remove endpoint under tag 91, the tag that recv
     * also uses, so both get the same response handling.
     */
    private void remove(String order_id) {
        if (!ConsUtils.isNetworkConnected(context)) {
            Toast.makeText(getActivity(), "网络出错了!", Toast.LENGTH_SHORT).show();
        } else {
            mWaitDialog = new WaitDialog(getActivity());
            final Request<String> request = NoHttp.createStringRequest("https://www.mall.example/index.php/zapi/order/remove", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(getActivity(), "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(getActivity(), "USER_MOBILE"));
            request.add(PostData.order_id, order_id);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android +
                    SharePreferencesUtil.getStr(getActivity(), "USER_ID") +
                    SharePreferencesUtil.getStr(getActivity(), "USER_MOBILE") +
                    order_id +
                    PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // 添加到队列，会自动执行。
            requestQueue.add(91, request, onResponseListener); // 参数1 标志，参数2 请求Request，参数3 回调函数。
        }
    }
}
