/*
 * Shows the signed-in member's referral QR code. After the views are bound, one user-info request
 * is sent. Its handler fills in the avatar and name, stores the referral URL in rcomUrl and
 * encodes that URL into a QR bitmap. The top-right button opens a share board for the URL, and it
 * does nothing until a successful reply has supplied a non-empty URL.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.model.GetUserinfo;
import com.jalsavel.android.utils.EncodingHandler;
import com.jalsavel.android.utils.GlideLoadUtils;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.io.UnsupportedEncodingException;

import java.util.Map;
import java.util.TreeMap;

/**
 * 我的推荐二维码：会员头像、姓名与推荐注册链接（rcom_url）的二维码，可分享该链接
 */
public class CreateCodeActivity extends BaseActivity {
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.iv_bar_code)
    ImageView iv_bar_code;
    @BindView(R.id.btn_view_top_send)
    Button btn_view_top_send;
    @BindView(R.id.image_user_title)
    ImageView image_user_title;
    @BindView(R.id.te_user_title)
    TextView te_user_title;

    /**
     * Set only by a successful user-info reply and null before that, which the share branch treats
     * the same as empty.
     */
    String rcomUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_code);
        // ButterKnife.bind must run before initViews, because the BindView fields stay null until
        // it fills them.
        ButterKnife.bind(this);
        initViews();
        initEvents();
        initdata();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this, "我的二维码"));
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws with the bounds the drawable already has, so they are set to
        // its minimum size first; without them the back icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        imag_button_close.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_view_top_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_view_top_send:
                // Blocks sharing before the user-info reply arrives, or when the server sent no
                // referral URL.
                if (!TextUtils.isEmpty(rcomUrl)) {
                    new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.LINE).setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                            UMWeb web = new UMWeb(rcomUrl);
                            web.setTitle(getString(R.string.app_name));
                            web.setThumb(new UMImage(CreateCodeActivity.this, R.mipmap.icon));
                            web.setDescription(getString(R.string.str_message_share_one) + "\n" + getString(R.string.str_message_share_two));
                            new ShareAction(CreateCodeActivity.this).withMedia(web).setPlatform(share_media).share();
                        }
                    }).open();
                }
                break;
            default:
                break;
        }
    }

    private void initdata() {
        // The request carries no fields of its own, so an empty map is passed as the parameter
        // set.
        postSigned(NetWorkAddress.GET_USER_INFO, NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO, new TreeMap<String, String>(), onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new WaitResponseListener() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Replies with any status other than 200 are dropped without feedback.
            if (response.getHeaders().getResponseCode() == 200) {
                GetUserinfo getUserinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                if ("success".equals(getUserinfo.getResult())) {
                    rcomUrl = getUserinfo.getData().getMember().getRcom_url();
                    GlideLoadUtils.getInstance().glideLoad(CreateCodeActivity.this, getUserinfo.getData().getMember().getAvatar_image_url(), image_user_title, R.mipmap.ic_launcher);
                    String name = getUserinfo.getData().getMember().getName();
                    // A member with a null or empty name is shown by mobile number instead.
                    te_user_title.setText(MyjChineseConvertor.GetjChineseConvertor(TextUtils.isEmpty(name) ? getUserinfo.getData().getMember().getMobile() : name));
                    try {
                        // Encoding errors are only printed, which leaves the QR image empty while
                        // the avatar and name are still filled in.
                        iv_bar_code.setImageBitmap(EncodingHandler.create2Code(rcomUrl, 800));
                    } catch (WriterException e) {
                        e.printStackTrace();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed result shows the server's message, converted like all other visible
                    // text here.
                    toast(MyjChineseConvertor.GetjChineseConvertor(CreateCodeActivity.this, getUserinfo.getMsg()));
                }
            }
        }
    };
}
