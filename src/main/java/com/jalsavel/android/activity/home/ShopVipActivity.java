/*
 * Lists brand shops for the device's location and opens a shop on tap. onCreate sets up the
 * recycler with LoanAddressAdapter bound to the shops list. getlist then posts one request for the
 * first page. onResponseListener refills that same list and notifies the adapter. Tapping an item
 * passes its shop_id to StoreManagementActivity.
 */
package com.jalsavel.android.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.jalsavel.android.activity.shopcar.StoreManagementActivity;
import com.jalsavel.android.adapter.LoanAddressAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.application.MyApplication;
import com.jalsavel.android.model.LoanModel;
import com.jalsavel.android.model.LoanModelDataList;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌店（VIP 店铺）列表，点击进入店铺
 */
public class ShopVipActivity extends BaseActivity {
    /**
     * Used both as the filter parameter and inside the sign string, so this one constant keeps the
     * two in step.
     */
    private static final String FILTER = "shop_type=brand";
    TextView te_sendmessage_title;
    Button imag_button_close;
    SwipeMenuRecyclerView shop_vip_recy;
    /**
     * The adapter holds this list instance, so updates clear and refill it instead of assigning a
     * new list.
     */
    List<LoanModelDataList> shops = new ArrayList<>();
    LoanAddressAdapter loanAddressAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_vip);
        initViews();
        initEvents();
        getlist();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        shop_vip_recy = (SwipeMenuRecyclerView) findViewById(R.id.shop_vip_recy);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "品牌店"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        shop_vip_recy.setLayoutManager(new LinearLayoutManager(this));
        loanAddressAdapter = new LoanAddressAdapter(shops, this);
        shop_vip_recy.setAdapter(loanAddressAdapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        loanAddressAdapter.setOnClickItemListener(new LoanAddressAdapter.onClickItemListener() {
            @Override
            public void onItemClicks(LoanModelDataList shop) {
                Intent intent = new Intent(ShopVipActivity.this, StoreManagementActivity.class);
                // The clicked shop's id travels under the "shop_id" extra.
                intent.putExtra("shop_id", shop.getShop_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imag_button_close) {
            defaultFinish();
        }
    }

    private void getlist() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            // Longitude comes first: longitude 113.2 and latitude 23.1 give "113.2,23.1".
            // MyApplication.getLocation() must return a location at this point.
            String coord = MyApplication.getLocation().getLongitude() + "," + MyApplication.getLocation().getLatitude();
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.SHOP_GET_LIST, RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.coord, coord);
            request.add(PostData.filter, FILTER);
            request.add(PostData.orderby, "");
            // Only page 1 is fetched, at size page_size_numBig, and nothing asks for later pages.
            request.add(PostData.page_index, 1);
            request.add(PostData.page_size, PostData.page_size_numBig);
            // The sign joins values in parameter order: client, coord, filter, the empty orderby
            // (which adds nothing), page index 1, page size, then PostData.key. The result is
            // hashed with MD5.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + coord + FILTER + "" + 1 + PostData.page_size_numBig + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_SHOP_GET_LIST, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only one request uses this listener, so what is not checked. Non-200 answers are
            // ignored silently.
            if (response.getHeaders().getResponseCode() == 200) {
                LoanModel loanModel = json.fromJson(response.get().toString(), LoanModel.class);
                if ("success".equals(loanModel.getResult())) {
                    // Results replace the list rather than being appended to it.
                    shops.clear();
                    shops.addAll(loanModel.getData().getList());
                    loanAddressAdapter.notifyDataSetChanged();
                } else {
                    toast(loanModel.getMsg());
                }
            }
        }
    };
}
