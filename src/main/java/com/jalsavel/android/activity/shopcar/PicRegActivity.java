/*
 * Shows the signed-in member's promotion card. On creation it posts a signed member-info request,
 * and when the reply arrives it fills in the avatar, name, description and a QR code image.
 * onCreate binds the views, then initViews starts the request through initdata, and initEvents
 * wires the close area. The shared response listener shows the wait dialog when the request starts
 * and dismisses it on failure and on finish. Its onSucceed parses the body into get_userinfo and
 * draws the QR code through create2Code.
 */
package com.jalsavel.android.activity.shopcar;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.WriterException;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.GetUserinfo;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EZLogger;
import com.jalsavel.android.utils.EncodingHandler;
import com.jalsavel.android.utils.GlideLoadUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.StringUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.io.UnsupportedEncodingException;
import java.net.ProtocolException;

/**
 * Every view field below is filled by ButterKnife.bind in onCreate, so none of them may be used
 * before that call.
 */
public class PicRegActivity extends BaseActivity{
    /**
     * Holds the last QR bitmap built by create2Code. It stays null until a build succeeds, and a
     * failed build leaves the previous value in place.
     */
    Bitmap qrCode = null;
    /**
     * Holds the parsed reply of the latest member-info request; onSucceed sets it before reading
     * any of its members.
     */
    GetUserinfo get_userinfo;
    private static final int REQUEST_CODE_SCAN = 0x0000;
    @BindView(R.id.image_er_home)
    ImageView image_er_home;
    @BindView(R.id.re_pic_reg)
    RelativeLayout re_pic_reg;
    @BindView(R.id.user_img)
    ImageView image_circle;
    @BindView(R.id.te_er_title)
    TextView te_er_title;
    @BindView(R.id.user_name_txt)
    TextView user_name_txt;
    @BindView(R.id.user_describe_txt)
    TextView user_describe_txt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        initdata();
    }

    @Override
    protected void initEvents() {
        re_pic_reg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_pic_reg:
                defaultFinish();
                break;
            default:
                break;


        }


    }

    /**
     * Without a connection this only shows a toast. No wait dialog is created here, so the
     * listener's null checks decide whether there is anything to show or dismiss.
     */
    private void initdata()  {
                     if(!ConsUtils.isNetworkConnected(context)){
                     toast(getString(R.string.str_no_network));
                 }else{
                  mWaitDialog = new WaitDialog(this);
                  // The POST carries client, member_id, memtoken and sign. member_id is the stored
                  // USER_ID value and memtoken is the stored USER_MOBILE value.
                  Request<String> request = NoHttp.createStringRequest("https://www.shop-api.example/index.php/zapi/member/getinfo", RequestMethod.POST);
                  request.add(PostData.client, PostData.android);
                  request.add(PostData.member_id, SharePreferencesUtil.getStr(PicRegActivity.this,"USER_ID"));
                  request.add(PostData.memtoken, SharePreferencesUtil.getStr(PicRegActivity.this,"USER_MOBILE"));
                  // sign is the MD5 of the android client value, the stored user id, the stored
                  // mobile value and PostData.key, concatenated in that order. It must be rebuilt
                  // whenever any of those inputs or their order changes.
                  request.add(PostData.sign, MD5.GetMD5Code(PostData.android+SharePreferencesUtil.getStr(PicRegActivity.this,"USER_ID")+
                          SharePreferencesUtil.getStr(PicRegActivity.this,"USER_MOBILE")+ PostData.key));
                  // Connect and read timeouts are each 10000 ms, which is 10 seconds.
                  request.setConnectTimeout(10000);
                  request.setReadTimeout(10000);
                  // The what code NETWORk_ADDRESS_GET_USER_INFO tags this request, and onSucceed
                  // checks it before handling the reply.
                  requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO, request, onResponseListener);

              }
    }
    /**
     * This is the shared callback for the queued request, and each of its ending paths dismisses
     * the wait dialog if it is showing.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Showing is skipped if the dialog is null, already showing, or the activity is
            // finishing.
            if(mWaitDialog!=null&&!mWaitDialog.isShowing()&&!isFinishing()){
                mWaitDialog.show();
            }
        }
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only replies with the member-info what code and HTTP status 200 are handled. Any
            // other reply is ignored without a message.
            if (what==NetWorkAddress.NETWORk_ADDRESS_GET_USER_INFO&&response.getHeaders().getResponseCode() == 200) {
                get_userinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                EZLogger.e("resopnse:",response.get().toString());
                // A result other than "success" shows the reply's msg text as a toast and leaves
                // the views unchanged.
                if ("success".equals(get_userinfo.getResult())) {
                    // The QR code encodes the member's rcom_url, and the avatar load passes
                    // R.mipmap.ic_launcher as its default image.
                    create2Code(get_userinfo.getData().getMember().getRcom_url());
                    GlideLoadUtils.getInstance().glideLoad(PicRegActivity.this,get_userinfo.getData().getMember().getAvatar_image_url(),image_circle,R.mipmap.ic_launcher);
                    // A null or empty name falls back to the mobile number. Either value passes
                    // through the converter before display.
                    if(!StringUtil.isNullOrEmpty(get_userinfo.getData().getMember().getName())){
                        user_name_txt.setText(MyjChineseConvertor.GetjChineseConvertor(get_userinfo.getData().getMember().getName()));
                    }else{
                        user_name_txt.setText(MyjChineseConvertor.GetjChineseConvertor(get_userinfo.getData().getMember().getMobile()));
                    }
                    // The description is a fixed string run through the same converter as the
                    // name.
                    user_describe_txt.setText(MyjChineseConvertor.GetjChineseConvertor("我为【乐品优选】代言"));
                } else {
                    toast(MyjChineseConvertor.GetjChineseConvertor(PicRegActivity.this,get_userinfo.getMsg()));
                }

            }
        }

        // Every exception branch below does the same dismiss, and none of them shows a message to
        // the user.
        @Override
        public void onFailed(int what, Response<String> response) {
            // 响应失败
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof TimeoutError) {// 请求超时
                if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof URLError) {// URL是错的
                if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ProtocolException) {
                if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ParseError) {// 解析错误
                if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                    mWaitDialog.dismiss();
                }
            } else {
                if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                    mWaitDialog.dismiss();
                }
            }
        }

        @Override
        public void onFinish(int what) {// 结束
            // This runs at the end of the request and dismisses the dialog again if it is still
            // showing.
            if(mWaitDialog!=null&&mWaitDialog.isShowing()){
                mWaitDialog.dismiss();
            }
        }
    };

    /**
     * Encodes content into a QR bitmap with size 800 and shows it in image_er_home. A
     * WriterException or UnsupportedEncodingException is printed and swallowed. In that case the
     * view keeps its old picture, and the method returns whatever qrCode last held, which is null
     * if no build has succeeded.
     */
    private Bitmap create2Code(String content){
        try {
            qrCode = EncodingHandler.create2Code(content, 800);
            image_er_home.setImageBitmap(qrCode );
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return qrCode;
    }
}
