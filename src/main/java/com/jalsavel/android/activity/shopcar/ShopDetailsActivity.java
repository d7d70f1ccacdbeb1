/*
 * Edits an existing shop's business hours, phone and red-packet percentage. The shop comes from a
 * JSON string in the "shopDetails" intent extra, parsed once into hasShop. ShopEditActivity
 * supplies the title bar and save button, and it posts whatever editFields returns.
 */
package com.jalsavel.android.activity.shopcar;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.HasShop;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺详情：由 shop/getinfo 的应答（shopDetails）显示店铺，完善营业时间、电话、红包比例
 */
public class ShopDetailsActivity extends ShopEditActivity {
    TextView te_shop_name;
    EditText ed_biz_time;
    EditText ed_tel;
    EditText ed_red_dis_percent;
    HasShop hasShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since initTitle and findViewById look up views
        // in it. initViews must also come before the inherited initEvents, which attaches
        // listeners to the buttons that initTitle found.
        setContentView(R.layout.activity_shop_details);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        initTitle("店铺详情");
        te_shop_name = (TextView) findViewById(R.id.te_shop_name);
        ed_biz_time = (EditText) findViewById(R.id.ed_biz_time);
        ed_tel = (EditText) findViewById(R.id.ed_tel);
        ed_red_dis_percent = (EditText) findViewById(R.id.ed_red_dis_percent);
        // Parsed only here; the displayed values and the shop id sent on save all come from this
        // one object.
        hasShop = json.fromJson(getIntent().getStringExtra("shopDetails"), HasShop.class);
        te_shop_name.setText(MyjChineseConvertor.GetjChineseConvertor(this, hasShop.getData().getInfo().getShop_name()));
        ed_biz_time.setText(hasShop.getData().getInfo().getBiz_time());
        ed_tel.setText(hasShop.getData().getInfo().getTel());
        ed_red_dis_percent.setText(hasShop.getData().getInfo().getRed_dis_percent());
    }

    @Override
    protected Map<String, String> editFields() {
        Map<String, String> fields = new HashMap<>();
        fields.put(PostData.biz_time, ed_biz_time.getText().toString().trim());
        fields.put(PostData.tel, ed_tel.getText().toString().trim());
        fields.put(PostData.red_dis_percent, ed_red_dis_percent.getText().toString().trim());
        // The shop id cannot be edited and is taken from the parsed extra. The other three values
        // are the trimmed text currently in the fields.
        fields.put(PostData.shop_id, hasShop.getData().getInfo().getShop_id());
        return fields;
    }
}
