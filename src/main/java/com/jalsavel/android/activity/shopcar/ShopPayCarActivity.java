/*
 * Edits only the shop's red-packet percentage. The current value and the shop id both come from
 * intent extras. ShopEditActivity posts the trimmed percentage together with that shop id when
 * save is tapped.
 */
package com.jalsavel.android.activity.shopcar;

import android.os.Bundle;
import android.widget.EditText;

import com.jalsavel.android.R;
import com.jalsavel.android.app.PostData;

import java.util.HashMap;
import java.util.Map;

/**
 * 店铺红包：设置本店的红包比例（red_dis_percent）
 */
public class ShopPayCarActivity extends ShopEditActivity {
    EditText ed_red_dis_percent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pay_car);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        initTitle("店铺红包");
        ed_red_dis_percent = (EditText) findViewById(R.id.ed_red_dis_percent);
        // Prefills the field with the caller's current value; a missing extra leaves it empty.
        ed_red_dis_percent.setText(getIntent().getStringExtra("red_dis_percent"));
    }

    @Override
    protected Map<String, String> editFields() {
        Map<String, String> fields = new HashMap<>();
        fields.put(PostData.red_dis_percent, ed_red_dis_percent.getText().toString().trim());
        // The shop id is passed through from the "shop_id" extra exactly as given.
        fields.put(PostData.shop_id, getIntent().getStringExtra("shop_id"));
        return fields;
    }
}
