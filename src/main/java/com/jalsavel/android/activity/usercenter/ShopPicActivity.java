/*
 * Edits a shop's three pictures: logo, sign photo and licence photo. On open, the shop info
 * request loads the current image URLs. Tapping a picture opens a one-image picker, using the
 * picture's index as the request code. The chosen file is shown at once and uploaded, and the
 * returned image id is kept in imageIds under the matching FIELDS key. One listener serves both
 * kinds of request and tells them apart by the what code. The shared mWaitDialog is shown on start
 * and dismissed on failure or finish.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yolanda.nohttp.BitmapBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.shopcar.ShopEditActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Getinfo;
import com.jalsavel.android.model.ModelData;
import com.jalsavel.android.utils.BitmapUtil;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 店铺相册：店铺 logo、门头照、营业执照；点图从相册换图，先上传（member/uploadimg）得图片 id，保存时提交给 member/editshop
 */
public class ShopPicActivity extends ShopEditActivity {
    /**
     * Keys are in image order: position i pairs with images[i] and with urls[i] in the info reply.
     * Upload replies use the index as their what code, so these must stay in step.
     */
    private static final String[] FIELDS = {PostData.logo_image, PostData.sign_image, PostData.biz_image};
    ImageView[] images = new ImageView[3];
    /**
     * Holds only images replaced in this session. A later successful upload for the same slot
     * overwrites the earlier id.
     */
    Map<String, String> imageIds = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pic);
        initTitle("店铺相册");
        initViews();
        initEvents();
        getinfo();
    }

    @Override
    protected void initViews() {
        images[0] = (ImageView) findViewById(R.id.image_shop_logo);
        images[1] = (ImageView) findViewById(R.id.image_shop_sign);
        images[2] = (ImageView) findViewById(R.id.image_shop_biz);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        for (ImageView image : images) {
            image.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < images.length; i++) {
            // The view's index doubles as the request code, so tapping images[1], the sign photo,
            // starts the picker with request code 1. The return keeps the parent from also
            // handling the click.
            if (v == images[i]) {
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("pictureNumber", "1");
                startActivityForResult(intent, i);
                return;
            }
        }
        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the picture and imageIds unchanged. Only the
        // first path of the "list" extra is used, matching the pictureNumber of "1".
        if (resultCode == RESULT_OK && data != null) {
            String path = data.getStringArrayListExtra("list").get(0);
            // The local file is displayed before the upload ends, so the picture can change on
            // screen even if the upload later fails and no id is stored.
            Glide.with(this).load("file://" + path).into(images[requestCode]);
            uploadimg(requestCode, path);
        }
    }

    @Override
    protected Map<String, String> editFields() {
        // Copies imageIds so that adding shop_id leaves the kept map untouched. Pictures not
        // replaced are absent from the returned fields.
        Map<String, String> fields = new HashMap<>(imageIds);
        fields.put(PostData.shop_id, getIntent().getStringExtra("shop_id"));
        return fields;
    }

    private void getinfo() {
        Map<String, String> fields = new TreeMap<>();
        fields.put(PostData.shop_id, getIntent().getStringExtra("shop_id"));
        postSigned(NetWorkAddress.SHOP_GET_INFO, NetWorkAddress.NETWORk_ADDRESSSTART_SHOP_GET_INFO, fields, onResponseListener);
    }

    /**
     * 上传图片，请求码即图片序号
     */
    private void uploadimg(int index, String path) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.MEMBER_UPLODIMF, RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            // The file name is the index plus one: index 0 gives "1.jpg" and index 2 gives
            // "3.jpg". The int sum is formed before the string concatenation.
            request.add(PostData.image_file, new BitmapBinary(BitmapUtil.getimage(path), index + 1 + ".jpg"));
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            // The sign is the MD5 of client, member id, token and key, concatenated in that order.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID")
                    + SharePreferencesUtil.getStr(this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // Queuing with the index as the what code is how onSucceed knows which FIELDS key to
            // store the returned id under.
            requestQueue.add(index, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // getinfo creates no dialog, so the info request shows one only if an earlier upload
            // left mWaitDialog set. isFinishing prevents showing it on a closing activity.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing())
                mWaitDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (response.getHeaders().getResponseCode() != 200) {
                return;
            }
            // Any what code other than the shop info code is treated as an upload index.
            if (what == NetWorkAddress.NETWORk_ADDRESSSTART_SHOP_GET_INFO) {
                Getinfo getinfo = json.fromJson(response.get().toString(), Getinfo.class);
                if ("success".equals(getinfo.getResult())) {
                    Getinfo.DataBean.InfoBean info = getinfo.getData().getInfo();
                    // Small logo URL, then medium sign and licence URLs, in the same order as
                    // images. A failed load shows the fail image.
                    String[] urls = {info.getLogo_s_url(), info.getSign_m_url(), info.getBiz_m_url()};
                    for (int i = 0; i < images.length; i++) {
                        Glide.with(ShopPicActivity.this).load(urls[i]).error(R.mipmap.fail).into(images[i]);
                    }
                } else {
                    toast(getinfo.getMsg());
                }
            } else {
                ModelData modelData = json.fromJson(response.get().toString(), ModelData.class);
                if ("success".equals(modelData.getResult())) {
                    imageIds.put(FIELDS[what], modelData.getData().getImage_id());
                } else {
                    toast(modelData.getMsg());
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
            // Dismiss is guarded by isShowing, so reaching it from both onFailed and onFinish does
            // no harm.
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }
    };
}
