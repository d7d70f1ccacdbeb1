/*
 * Loads every goods category and lists the names; tapping one opens HomeTypeSearchActivity
 * filtered to that category. getall posts one request. The listener fills cats and catNames in
 * parallel, and the ListView's ArrayAdapter shows catNames. The nested GoodsCatAll types describe
 * the reply the listener reads.
 */
package com.jalsavel.android.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.WaitDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类总览，点击分类进入该分类的商品列表
 */
public class TypeShoActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    ListView type_list;
    /**
     * cats and catNames run in parallel: row i of the ListView shows name i of category i, so item
     * clicks index cats by position.
     */
    List<GoodsCatAll.Cat> cats = new ArrayList<>();
    List<String> catNames = new ArrayList<>();
    /**
     * Backed by the catNames instance, which is why that list is cleared and refilled in place.
     */
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_sho);
        initViews();
        initEvents();
        getall();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        type_list = (ListView) findViewById(R.id.type_list);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "商品分类"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, catNames);
        type_list.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TypeShoActivity.this, HomeTypeSearchActivity.class);
                // The category is sent as a filter string under "is_brand_goods"; cat_id "12"
                // becomes "cat_id=12".
                intent.putExtra("is_brand_goods", "cat_id=" + cats.get(position).cat_id);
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

    private void getall() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GOODS_CAT_GETALL, RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            // This call sends no other fields, so the sign is the MD5 of the client value followed
            // by PostData.key.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_GOODS_CAT_GETALL, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // There is a single request, so what is not checked. Non-200 answers are dropped
            // silently.
            if (response.getHeaders().getResponseCode() == 200) {
                GoodsCatAll goodsCatAll = json.fromJson(response.get().toString(), GoodsCatAll.class);
                if ("success".equals(goodsCatAll.getResult())) {
                    // Both lists are cleared together so their indices stay aligned with the rows.
                    cats.clear();
                    catNames.clear();
                    cats.addAll(goodsCatAll.data.list);
                    for (GoodsCatAll.Cat cat : cats) {
                        // Names are converted once, when they load, so the adapter shows the
                        // converted text directly.
                        catNames.add(MyjChineseConvertor.GetjChineseConvertor(TypeShoActivity.this, cat.cat_name));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    toast(goodsCatAll.getMsg());
                }
            }
        }
    };

    /**
     * goods_cat/getall 的应答：data.list 为分类
     */
    static class GoodsCatAll extends Common {
        /**
         * Holds the categories, read by the listener as data.list.
         */
        Data data;

        static class Data {
            List<Cat> list;
        }

        /**
         * One category: cat_id builds the search filter and cat_name is shown after conversion.
         */
        static class Cat {
            String cat_id;
            String cat_name;
        }
    }
}
