package com.jalsavel.android.activity.shopcar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.GetUserinfo;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EncodingHandler;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.io.UnsupportedEncodingException;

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
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_USER_INFO, RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID")
                    + SharePreferencesUtil.getStr(this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing())
                mWaitDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() == 200) {
                GetUserinfo getUserinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                if ("success".equals(getUserinfo.getResult())) {
                    erweima_shop_name.setText(MyjChineseConvertor.GetjChineseConvertor(ErWeimaActivity.this, getUserinfo.getData().getMember().getShop().getShop_name()));
                    try {
                        erweima_image.setImageBitmap(EncodingHandler.create2Code("shop_id=" + getUserinfo.getData().getMember().getShop().getShop_id(), 800));
                    } catch (WriterException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    toast(getUserinfo.getMsg());
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }

        @Override
        public void onFinish(int what) {
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }
    };
}
