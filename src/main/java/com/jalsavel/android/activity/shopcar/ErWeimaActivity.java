/*
 * Shows the shop's QR code. onCreate sets up the views and the close button, then initdata posts a
 * user-info request with no fields. When the reply arrives, onResponseListener fills in the shop
 * name and encodes "shop_id=" plus the shop id into the image. Nothing appears until that reply
 * succeeds, so a failed or non-200 reply leaves the page empty apart from its title.
 */
package com.jalsavel.android.activity.shopcar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.model.GetUserinfo;
import com.jalsavel.android.utils.EncodingHandler;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.io.UnsupportedEncodingException;

import java.util.Map;
import java.util.TreeMap;

/**
 * 店铺二维码（扫码收款）：内容为 "shop_id=" + 本店 id
 */
public class ErWeimaActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    TextView erweima_shop_name;
    ImageView erweima_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_er_weima);
        // initViews must run before initdata, because the listener writes into erweima_shop_name
        // and erweima_image.
        initViews();
        initEvents();
        initdata();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        erweima_shop_name = (TextView) findViewById(R.id.erweima_shop_name);
        erweima_image = (ImageView) findViewById(R.id.erweima_image);
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "店铺二维码"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are sized to the
        // drawable's own minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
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

    private void initdata() {
        // No fields are sent; the shop name and id are both read from the member's shop in the
        // reply.
        postSigned(NetWorkAddress.GET_USER_INFO, NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO, new TreeMap<String, String>(), onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // A reply with any other HTTP code is dropped silently, and the page keeps only its
            // title.
            if (response.getHeaders().getResponseCode() == 200) {
                GetUserinfo getUserinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                if ("success".equals(getUserinfo.getResult())) {
                    erweima_shop_name.setText(MyjChineseConvertor.GetjChineseConvertor(ErWeimaActivity.this, getUserinfo.getData().getMember().getShop().getShop_name()));
                    try {
                        // For a shop id of 12 the encoded text is "shop_id=12"; the 800 is passed
                        // to create2Code unchanged.
                        erweima_image.setImageBitmap(EncodingHandler.create2Code("shop_id=" + getUserinfo.getData().getMember().getShop().getShop_id(), 800));
                    } catch (WriterException e) {
                        // If encoding fails, the stack trace is printed and the image view stays
                        // empty, while the shop name above has already been set.
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any result other than "success" shows the server's msg as a toast and leaves
                    // the name and image blank.
                    toast(getUserinfo.getMsg());
                }
            }
        }
    };
}
