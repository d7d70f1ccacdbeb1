/*
 * Lets the user pick a shop category from a two-level list and returns the choice to the caller.
 * onCreate builds the adapters, then getcatlist fetches the categories. The response fills cats
 * and catNames in the same order, so a row position in the left list indexes cats directly.
 * Tapping a category either returns it at once, when it has no sub-categories, or fills subs and
 * subNames for the right list. selected sends back result code 100 with the name in info1 and the
 * id in info2.
 */
package com.jalsavel.android.activity.usercenter;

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
import com.jalsavel.android.model.GetcatlistDataCatsAubs;
import com.jalsavel.android.model.data.Getcatlist;
import com.jalsavel.android.model.data.GetcatlistDataCats;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择店铺分类：左边大类，右边其子类；选中后以结果码 100 返回 info1（分类名）、info2（分类 id）
 */
public class SelectedShopActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    ListView list_shop_cats;
    ListView list_shop_subs;

    /**
     * cats and catNames are index-aligned: row i of the left list shows catNames[i] and a click on
     * row i reads cats[i]. subs and subNames keep the same pairing for the right list.
     */
    List<GetcatlistDataCats> cats = new ArrayList<>();
    List<GetcatlistDataCatsAubs> subs = new ArrayList<>();
    List<String> catNames = new ArrayList<>();
    List<String> subNames = new ArrayList<>();
    /**
     * Each adapter wraps its name list directly, so lists are changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    ArrayAdapter<String> catAdapter;
    ArrayAdapter<String> subAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_shop);
        initViews();
        initEvents();
        // The fetch runs after initViews, so catAdapter exists before a response can call
        // notifyDataSetChanged on it.
        getcatlist();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        list_shop_cats = (ListView) findViewById(R.id.list_shop_cats);
        list_shop_subs = (ListView) findViewById(R.id.list_shop_subs);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "选择分类"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        catAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, catNames);
        list_shop_cats.setAdapter(catAdapter);
        subAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, subNames);
        list_shop_subs.setAdapter(subAdapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        list_shop_cats.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetcatlistDataCats cat = cats.get(position);
                // A category with a null or empty subs list is itself selectable and ends the
                // screen; otherwise only its sub-categories can be chosen.
                if (cat.getSubs() == null || cat.getSubs().isEmpty()) {
                    selected(cat.getCat_name(), cat.getCat_id());
                } else {
                    // subs is emptied and refilled from the tapped category, so the right list
                    // always shows the children of the last category tapped, not an accumulation.
                    subs.clear();
                    subs.addAll(cat.getSubs());
                    subNames.clear();
                    for (GetcatlistDataCatsAubs sub : subs) {
                        subNames.add(MyjChineseConvertor.GetjChineseConvertor(SelectedShopActivity.this, sub.getCat_name()));
                    }
                    subAdapter.notifyDataSetChanged();
                }
            }
        });
        list_shop_subs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes subs, which is valid because subNames was rebuilt from subs
                // in the same order just before the right list was refreshed.
                selected(subs.get(position).getCat_name(), subs.get(position).getCat_id());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imag_button_close) {
            defaultFinish();
        }
    }

    private void selected(String name, String catId) {
        Intent intent = new Intent();
        // The returned name is passed through MyjChineseConvertor.GetjChineseConvertor, while the
        // id goes back exactly as the server sent it.
        intent.putExtra("info1", MyjChineseConvertor.GetjChineseConvertor(this, name));
        intent.putExtra("info2", catId);
        // The caller has to check for result code 100; closing with the back button leaves the
        // result unset.
        setResult(100, intent);
        finish();
    }

    private void getcatlist() {
        // With no connection, only a toast is shown and no request is made, so both lists stay
        // empty until the screen is reopened.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.SHOP_GET_CATLIST, RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + PostData.key));
            // Both the connect and the read timeouts are 10000 ms, that is 10 seconds each.
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_SHOP_GET_CATLIST, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only an HTTP 200 body is parsed; any other code leaves the lists untouched with no
            // message.
            if (response.getHeaders().getResponseCode() == 200) {
                Getcatlist getcatlist = json.fromJson(response.get().toString(), Getcatlist.class);
                if ("success".equals(getcatlist.getResult())) {
                    // The categories are appended, not replaced; this is sound because getcatlist
                    // runs once, from onCreate, so cats starts empty.
                    cats.addAll(getcatlist.getData().getCats());
                    for (GetcatlistDataCats cat : cats) {
                        catNames.add(MyjChineseConvertor.GetjChineseConvertor(SelectedShopActivity.this, cat.getCat_name()));
                    }
                    catAdapter.notifyDataSetChanged();
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(SelectedShopActivity.this, getcatlist.getMsg()));
                }
            }
        }
    };
}
