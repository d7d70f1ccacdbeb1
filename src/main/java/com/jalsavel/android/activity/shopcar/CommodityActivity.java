/*
 * Lists the goods returned by the MEMBER_GET_REG_SHOP_GOODS endpoint in a recycler view. onCreate
 * binds the views and sets the title from the "title" extra. getregshopgoods then posts one
 * request for page 1. onResponseListener replaces the goods list in place and notifies
 * StoreManagerAdapter.
 */
package com.jalsavel.android.activity.shopcar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.adapter.StoreManagerAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.HomeTypeModel;
import com.jalsavel.android.model.data.HomeTypeModelDataGoodsList;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 店铺商品：商家申请（发布）的商品列表，点击看商品详情
 */
public class CommodityActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    RecyclerView commodity_recy;
    /**
     * Shared with StoreManagerAdapter, so it is refilled in place rather than reassigned.
     */
    List<HomeTypeModelDataGoodsList> goods = new ArrayList<>();
    StoreManagerAdapter storeManagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity);
        initViews();
        initEvents();
        getregshopgoods();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        commodity_recy = (RecyclerView) findViewById(R.id.commodity_recy);
        // The title text comes from the caller's "title" extra.
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, getIntent().getStringExtra("title")));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        commodity_recy.setLayoutManager(new LinearLayoutManager(this));
        storeManagerAdapter = new StoreManagerAdapter(goods, this);
        commodity_recy.setAdapter(storeManagerAdapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imag_button_close) {
            defaultFinish();
        }
    }

    private void getregshopgoods() {
        Map<String, String> fields = new TreeMap<>();
        // The page index is the string "1" because the map holds strings. Only this first page of
        // page_size_numBig items is requested.
        fields.put(PostData.page_index, "1");
        fields.put(PostData.page_size, PostData.page_size_numBig);
        postSigned(NetWorkAddress.MEMBER_GET_REG_SHOP_GOODS, NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_GET_REG_SHOP_GOODS, fields, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // There is a single request, so what is not checked. Non-200 replies are dropped
            // without a message.
            if (response.getHeaders().getResponseCode() == 200) {
                HomeTypeModel homeTypeModel = json.fromJson(response.get().toString(), HomeTypeModel.class);
                if ("success".equals(homeTypeModel.getResult())) {
                    // Each successful reply replaces the whole list rather than adding to it.
                    goods.clear();
                    goods.addAll(homeTypeModel.getData().getList());
                    storeManagerAdapter.notifyDataSetChanged();
                } else {
                    toast(homeTypeModel.getMsg());
                }
            }
        }
    };
}
