/*
 * Lists the shop's offline orders as plain text rows. onCreate builds the views and an
 * ArrayAdapter over the orders list, then getlist posts one request for page 1 with order_type
 * "shop_offline". The response listener rebuilds orders from the reply and tells the adapter to
 * redraw. The adapter and the listener share that one List object, so the reply must change orders
 * in place rather than replace it.
 */
package com.jalsavel.android.activity.shopcar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.OrderGet;
import com.jalsavel.android.model.OrderGetDataList;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 线下收款：本店的线下订单（order_type = shop_offline）
 */
public class OfflineActivity extends BaseActivity {
    /**
     * Sent as the order_type field with the list request.
     */
    private static final String ORDER_TYPE = "shop_offline";
    TextView te_sendmessage_title;
    Button imag_button_close;
    ListView offline_list;
    /**
     * Backing list of the adapter; each entry is one formatted order row.
     */
    List<String> orders = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline);
        initViews();
        initEvents();
        getlist();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        offline_list = (ListView) findViewById(R.id.offline_list);
        // The heading comes from the "title" intent extra, so the caller decides what the page is
        // called.
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, getIntent().getStringExtra("title")));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        // The adapter is built over the same orders instance the listener later fills, and it
        // renders each string with the platform's simple_list_item_1 layout.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, orders);
        offline_list.setAdapter(adapter);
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

    private void getlist() {
        Map<String, String> fields = new TreeMap<>();
        // Filter and orderby are sent empty, and page_index is fixed at 1 with the
        // page_size_numBig size. Only the first page is ever requested, so orders beyond that size
        // are not listed.
        fields.put(PostData.filter, "");
        fields.put(PostData.order_type, ORDER_TYPE);
        fields.put(PostData.orderby, "");
        fields.put(PostData.page_index, "1");
        fields.put(PostData.page_size, PostData.page_size_numBig);
        postSigned(NetWorkAddress.ORDER_GET_LIST, NetWorkAddress.NETWORk_ADDRESSSTART_ORDER_GET_LIST, fields, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                OrderGet orderGet = json.fromJson(response.get().toString(), OrderGet.class);
                if ("success".equals(orderGet.getResult())) {
                    // The list is cleared first so that a repeated reply replaces the rows instead
                    // of appending duplicates.
                    orders.clear();
                    for (OrderGetDataList order : orderGet.getData().getList()) {
                        // Each row is three lines. For order 1001 at 25.00 it reads "订单编号:1001",
                        // then "<consignee name>  ¥25.00  <pay status>", then the create time. The
                        // whole string goes through the converter.
                        orders.add(MyjChineseConvertor.GetjChineseConvertor(OfflineActivity.this, "订单编号:" + order.getOrder_id()
                                + "\n" + order.getConsignee().getName() + "  ¥" + order.getCur_amount() + "  " + order.getPay_status_name()
                                + "\n" + order.getCreatetime()));
                    }
                    // The list was changed directly, so without this call the ListView keeps
                    // showing the old rows.
                    adapter.notifyDataSetChanged();
                } else {
                    // On a failed result the msg is toasted and the previous rows stay as they
                    // were.
                    toast(orderGet.getMsg());
                }
            }
        }
    };
}
