/*
 * Shows a paged list fetched from the member favgoodslist endpoint, parsed as CollectShopEntity,
 * in a RecyclerView with pull-to-refresh and load-more on scroll. onResume, onRefresh and the
 * scroll listener set the page field and call addfavgoods, which queues a signed POST on
 * requestQueue. onResponseListener then parses the reply and, for page 1, clears the list before
 * appending the new rows. The page field and collectionShopDataListList are the state these paths
 * share. initView must run before any response arrives because it creates the adapter and the Gson
 * parser.
 */
package com.jalsavel.android.frament;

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

import com.google.gson.Gson;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.entity.CollectShopEntity;
import com.jalsavel.android.adapter.CollectionShopAdapter;
import com.jalsavel.android.app.BaseFragment;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EZLogger;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectShopCopyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
    RecyclerView swipe_content;
    LinearLayoutManager manager;
    SwipeRefreshLayout swipeRefreshLayout;
    private Gson json;
    CollectionShopAdapter collectionShopAdapter;
    /**
     * Backing rows for the adapter: created once here, emptied when page 1 is loaded and appended
     * to for every later page.
     */
    List<CollectShopEntity.DataBean.ListBean> collectionShopDataListList =new ArrayList<>();
    CollectShopEntity collectionShop;
    /**
     * 1-based page index. onResume and onRefresh reset it to 1, reaching the bottom of the list
     * raises it by one, and onSucceed reads it to decide whether to clear.
     */
    int page=1;
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the field already holds a view, it is detached from any parent before reuse, since
        // a view cannot be added to a second parent.
        if (view!=null){
            if(view !=null ){
                ViewGroup parent= (ViewGroup) view.getParent();
                if(parent ==null){
                }else {
                    parent.removeView(view);
                }
                return view;
            }else{
                return view;
            }
        }else {
            View view = inflater.inflate(R.layout.fragment_collection_shop, null);//fragment的布局
            initView(view);
            return view;
        }
    }
 private View view = null;
    /**
     * Wires up the list and refresh layout found in the inflated view. It runs from onCreateView,
     * before onResume, so the adapter and Gson exist when the first request is made.
     */
    private void initView(View view) {
        swipe_content= (RecyclerView)view.findViewById(R.id.shop_lv);
        swipeRefreshLayout= (SwipeRefreshLayout)view.findViewById(R.id.shop_refresh_layout);
        manager = new LinearLayoutManager(getActivity());
        swipe_content.setLayoutManager(manager);
        swipe_content.setItemAnimator(new DefaultItemAnimator());
        swipe_content.setHasFixedSize(true);
        swipe_content.setItemAnimator(new DefaultItemAnimator());
        //滚动到底部时加载下一页
        swipe_content.addOnScrollListener(mOnScrollListener);
        collectionShopAdapter = new CollectionShopAdapter(collectionShopDataListList,getActivity());
        swipe_content.setAdapter(collectionShopAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);

        json = new Gson();
    }

    @Override
    public void onResume() {
        super.onResume();

        page=1;
        addfavgoods(page);
        //清空在重新填充
        collectionShopDataListList.clear();
        collectionShopAdapter.notifyDataSetChanged();
    }

    private void addfavgoods(int page) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            String request_url = "https://api.shop.example/index.php/zapi/member/favgoodslist";
            Request<String> request = NoHttp.createStringRequest(request_url, RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            // member_id comes from the stored USER_ID value and memtoken from the stored
            // USER_MOBILE value; both are read again for the signature below.
            request.add(PostData.member_id, SharePreferencesUtil.getStr(getActivity(),"USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(getActivity(),"USER_MOBILE"));
            request.add(PostData.page_index, page);
            request.add(PostData.page_size, PostData.page_size_num);
            // The sign is the MD5 of the same values concatenated in order with no separators; for
            // page 2 the input is android, the user id, the stored mobile value, 2, 10 and then
            // PostData.key.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android
                    + SharePreferencesUtil.getStr(getActivity(),"USER_ID")
                    + SharePreferencesUtil.getStr(getActivity(),"USER_MOBILE")
                    + page
                    + PostData.page_size_num
                    + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // The what code passed here is the case matched in onSucceed.
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_FAVGOODS_LIST, request, onResponseListener);
        }
    }
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            EZLogger.d("请求开始","onStart");
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                case NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_FAVGOODS_LIST:
//                    成功收藏店铺列表
                    if (response.getHeaders().getResponseCode()== 200){
                        collectionShop= json.fromJson(response.get().toString(),CollectShopEntity.class);//用Gson解析

                        if ("success".equals(collectionShop.getResult())){
                            // This reads the page field as it stands when the reply arrives, not
                            // the page the request was built with.
                            if (page==1){
                                collectionShopDataListList.clear();
                                collectionShopAdapter.notifyDataSetChanged();
                            }
                            // An empty page adds nothing, so the list keeps its current rows.
                            if (collectionShop.getData().getList().size()>0){
                                collectionShopDataListList.addAll(collectionShop.getData().getList());
                                collectionShopAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
            }
        }
        @Override
        public void onFailed(int what, Response<String> response) {

        }
        @Override
        public void onFinish(int what) {
            EZLogger.d("请求结束","onFinish");
        }
    };

    @Override
    public void onClick(View v) {
       switch (v.getId()){
       }
    }
    /**
     * 滚动到底部时加载下一页
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only when scrolling stops with the last item visible: with 10 rows,
            // position 9 gives 9 + 1 == 10. On an empty list findLastVisibleItemPosition returns
            // -1, so -1 + 1 == 0 also passes.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastVisibleItemPosition() + 1 == collectionShopAdapter.getItemCount()) {
                //执行 addData 的方法，将数据添加进list里面即可。
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        page=page+1;
                        addfavgoods(page);
                        collectionShopAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public void onRefresh() {

        // Refresh starts again from page 1. The spinner is hidden at once, not when the reply
        // comes back.
        page=1;
        addfavgoods(page);
        swipeRefreshLayout.setRefreshing(false);
    }

}
