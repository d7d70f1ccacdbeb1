/*
 * Shows a single image whose address arrives in the launching Intent's "idcard" extra, under a
 * back button that closes the screen. Everything is set up once in initViews; the only interaction
 * is the back click.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.utils.MyjChineseConvertor;

/**
 * 店铺图片：显示传入的图片地址（idcard）
 */
public class PictureSctivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    ImageView image_picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_sctivity);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        image_picture = (ImageView) findViewById(R.id.image_picture);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "店铺图片"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
        // Glide loads the image from the "idcard" extra asynchronously and tied to this activity;
        // if the load fails, R.mipmap.fail is shown in its place.
        Glide.with(this).load(getIntent().getStringExtra("idcard")).error(R.mipmap.fail).into(image_picture);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so every other click is ignored.
        if (v.getId() == R.id.imag_button_close) {
            defaultFinish();
        }
    }
}
