/*
 * Edits one of a shop's share texts. The "type" extra picks both the page title and the field name
 * posted on save, so one screen serves online and offline sharing. The picture, nickname and
 * existing text also come from extras.
 */
package com.jalsavel.android.activity.shopcar;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.utils.GlideLoadUtils;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享内容：编辑店铺的线上（online_share_intro）或线下（offline_share_intro）分享文字，字段名由 type 给出
 */
public class ShreContentActivity extends ShopEditActivity {
    ImageView image_share_pic;
    TextView te_share_nickname;
    EditText ed_share_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shre_content);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        // Only "online_share_intro" gives the online title; any other type, including a missing
        // one, shows the offline title.
        initTitle("online_share_intro".equals(getIntent().getStringExtra("type")) ? "线上引流" : "线下分享");
        image_share_pic = (ImageView) findViewById(R.id.image_share_pic);
        te_share_nickname = (TextView) findViewById(R.id.te_share_nickname);
        ed_share_content = (EditText) findViewById(R.id.ed_share_content);
        // The image URL comes from the "pic" extra, with R.mipmap.ic_launcher passed as the last
        // argument to the loader.
        GlideLoadUtils.getInstance().glideLoad(this, getIntent().getStringExtra("pic"), image_share_pic, R.mipmap.ic_launcher);
        te_share_nickname.setText(MyjChineseConvertor.GetjChineseConvertor(this, getIntent().getStringExtra("nickname")));
        ed_share_content.setText(getIntent().getStringExtra("share_content"));
    }

    @Override
    protected Map<String, String> editFields() {
        Map<String, String> fields = new HashMap<>();
        // The type string itself is the key. For example, type "offline_share_intro" posts
        // offline_share_intro=<trimmed text> along with shop_id.
        fields.put(getIntent().getStringExtra("type"), ed_share_content.getText().toString().trim());
        fields.put(PostData.shop_id, getIntent().getStringExtra("shop_id"));
        return fields;
    }
}
