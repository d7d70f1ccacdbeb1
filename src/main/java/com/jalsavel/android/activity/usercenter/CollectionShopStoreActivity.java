/*
 * Shows one shop's details screen: it fetches the shop's info and favorite state from the server,
 * lets the user add or remove the shop as a favorite, and opens pay, call, license-picture and
 * branch screens. When launched with type "other" it also loads a nearby-shop list whose rows
 * reopen this same screen for another shop. Every request goes into the shared requestQueue with
 * the one onResponseListener, which tells them apart by the integer id passed as `what` and
 * updates the fields getinfo and isCheck that the click handlers read. onCreate must call
 * initViews before initEvents, because the list click listener is attached only if initViews
 * created the adapter. Sharing uses the Umeng ShareAction board, whose content is built at click
 * time from the loaded shop info.
 */
package com.jalsavel.android.activity.usercenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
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
import com.jalsavel.android.activity.shopcar.StoreManagementActivity;
import com.jalsavel.android.adapter.LoanAddressAdapter;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.Getinfo;
import com.jalsavel.android.model.LoanModel;
import com.jalsavel.android.model.LoanModelDataList;
import com.jalsavel.android.model.ModelCheck;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EZLogger;
import com.jalsavel.android.utils.GlideLoadUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.utils.WaitDialog;

import java.lang.ref.WeakReference;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;

/**
 * 店家信息
 */

public class CollectionShopStoreActivity extends BaseActivity {
    //标题
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    //分享
    @BindView(R.id.btn_view_top_send)
    Button btn_view_top_send;
    //关闭
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    //收藏状态
    @BindView(R.id.image_states)
    ImageView image_states;
    //图片地址
    @BindView(R.id.image_shop_store_pic)
    ImageView image_shop_store_pic;
    @BindView(R.id.image_small_store_pic)
    ImageView image_small_store_pic;
    //名称
    @BindView(R.id.te_store_name)
    TextView te_store_name;
    //单数
    @BindView(R.id.te_pay_num)
    TextView te_pay_num;
    //时间
    @BindView(R.id.te_pay_time)
    TextView te_pay_time;
    //电话
    @BindView(R.id.te_user_phone)
    TextView te_user_phone;
    //地址
    @BindView(R.id.te_user_address)
    TextView te_user_address;
    //商家电话
    @BindView(R.id.re_shop_store_phone)
    RelativeLayout re_shop_store_phone;
    //营业执照
    @BindView(R.id.re_user_idcard)
    RelativeLayout re_user_idcard;
    //门店网点
    @BindView(R.id.re_shop_address_network)
    RelativeLayout re_shop_address_network;
    //付款
    @BindView(R.id.btn_pay_user)
    Button btn_pay_user;
    //公里数
    @BindView(R.id.str_gognli)
    TextView str_gognli;
    //列表
    @BindView(R.id.swipeRecyclerView)
    SwipeMenuRecyclerView swipeRecyclerView;
    /**
     * These three list objects are created only when the launch type is "other"; otherwise they
     * stay null, and initEvents checks the adapter for null before using it.
     */
    LinearLayoutManager linearLayoutManager;
    List<LoanModelDataList> loanModelDataLists;
    LoanAddressAdapter loanAddressAdapter;

    /**
     * Launching intent, kept for the whole screen; shop_id, longitude, latitude, city, distance,
     * title and type are read from it on demand by every request and handler.
     */
    Intent intent;
    /**
     * Stays null until the shop info response is parsed, so the pay, call, license and share
     * handlers check it and its data before use.
     */
    Getinfo getinfo;
    LoanModel loanModel;
    /**
     * Page number for the nearby list; starts at 1 and is passed to getlist from initViews.
     */
    int page=1;
    ModelCheck modelCheck;
    private ShareAction mShareAction;
    /**
     * Favorite state as the server's string; empty until the check response arrives, then "true"
     * or whatever the server sent, and flipped to "true"/"false" after a successful add or delete.
     */
    String isCheck="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_shop_store);
        ButterKnife.bind(this);
        // Must run before initEvents, since it creates the list adapter that initEvents attaches a
        // click listener to.
        initViews();
        initEvents();
        // Both requests start right away; each assigns a new WaitDialog to mWaitDialog, so the
        // field then refers to the dialog made by checkfavshop.
        getinfo();
        checkfavshop();
    }
    @Override
    protected void initViews() {
        intent=getIntent();
        // The title extra is passed through MyjChineseConvertor before display, as is all other
        // user-facing text on this screen.
        te_sendmessage_title.setText(MyjChineseConvertor.GetjChineseConvertor(this,intent.getStringExtra("title")));
        btn_view_top_send.setText(getString(R.string.str_share_utils));
        btn_view_top_send.setVisibility(View.VISIBLE);
        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to
        // its minimum size first; without them the arrow would draw at zero size.
        Drawable drawable = getResources().getDrawable(R.drawable.cg_arrow_left);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable,null,null,null);
        // Only shops opened from a list row (or launched with type "other") show and fetch the
        // nearby list.
        if("other".equals(intent.getStringExtra("type"))){
            //创建一个布局
            linearLayoutManager = new LinearLayoutManager(this);
            //给recyclerView设置布局
            swipeRecyclerView.setLayoutManager(linearLayoutManager);
            loanModelDataLists=new ArrayList<>();
            loanAddressAdapter = new LoanAddressAdapter(loanModelDataLists, this);
            swipeRecyclerView.setAdapter(loanAddressAdapter);
            // Requests the first page right after the adapter is attached, so results have
            // somewhere to go.
            getlist(page);
        }


    }
    /**
     * Registers this activity as click handler for every tappable view; the shared onClick
     * switches on view id.
     */
    @Override
    protected void initEvents() {
        //事件集合的方法
        imag_button_close.setOnClickListener(this);
        image_states.setOnClickListener(this);
        re_shop_store_phone.setOnClickListener(this);
        re_user_idcard.setOnClickListener(this);
        re_shop_address_network.setOnClickListener(this);
        btn_pay_user.setOnClickListener(this);
        btn_view_top_send.setOnClickListener(this);
        /**
         * 友盟分享
         */
        mShareListener = new CollectionShopStoreActivity.CustomShareListener(CollectionShopStoreActivity.this);
        shareMessgae();
        //附近列表只在 type 为 other 时创建
        if (loanAddressAdapter != null) {
            loanAddressAdapter.setOnClickItemListener(new LoanAddressAdapter.onClickItemListener() {
                @Override
                public void onItemClicks(LoanModelDataList tag) {
                    // Opens a new instance of this same screen for the tapped shop, forwarding
                    // this screen's coordinates and city so the new one can repeat the same
                    // requests and its own nearby list.
                    Intent intent = new Intent(CollectionShopStoreActivity.this,CollectionShopStoreActivity.class);
                    intent.putExtra("shop_id", tag.getShop_id());
                    intent.putExtra("title", tag.getShop_name());
                    intent.putExtra("type", "other");
                    intent.putExtra("longitude", CollectionShopStoreActivity.this.intent.getStringExtra("longitude"));
                    intent.putExtra("latitude", CollectionShopStoreActivity.this.intent.getStringExtra("latitude"));
                    // The row's distance is passed on so the new screen shows it instead of the
                    // server's distance value.
                    intent.putExtra("distance", tag.getDistance());
                    intent.putExtra("city", CollectionShopStoreActivity.this.intent.getStringExtra("city"));
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Result callback for every share started from the board; built in initEvents.
     */
    private UMShareListener mShareListener;
    private void shareMessgae(){
        // The board offers only the two WEIXIN targets; the content is assembled when a target is
        // tapped, not when the board is built.
        mShareAction = new ShareAction(this).setDisplayList( SHARE_MEDIA.WEIXIN,  SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Nothing is shared until the shop info has loaded; the tap is silently
                        // ignored.
                        if (getinfo == null || getinfo.getData() == null) {
                            return;
                        }
                        UMImage image = new UMImage(CollectionShopStoreActivity.this,getinfo.getData().getInfo().getLogo_s_url());
                        // The shared link carries the stored "PHONE" value as its rc query
                        // parameter, and the shop's small logo is used as the thumbnail.
                        UMWeb web = new UMWeb("https://www.mall.example/index.php/wap/passport-signup.html?rc=" +
                                SharePreferencesUtil.getStr(CollectionShopStoreActivity.this,"PHONE"));
                        web.setTitle(MyjChineseConvertor.GetjChineseConvertor(CollectionShopStoreActivity.this,getinfo.getData().getInfo().getShop_name()));
                        web.setThumb(image);
                        web.setDescription(MyjChineseConvertor.GetjChineseConvertor(CollectionShopStoreActivity.this,getinfo.getData().getInfo().getOnline_share_intro()));
                        new ShareAction(CollectionShopStoreActivity.this).withMedia(web)
                                .setPlatform(share_media).setCallback(mShareListener).share();
                    }
                })
        ;
    }
    /**
     * 点击监听集合事件
     * @param v View
     */
    @Override
    public void onClick(View v) {
        // One switch serves all registered views; ids not listed fall to the default and do
        // nothing.
        switch (v.getId()){
            case R.id.btn_pay_user:
                // Pay, call and license actions all need loaded shop info and do nothing until it
                // arrives.
                if (getinfo == null || getinfo.getData() == null) {
                    break;
                }
                Intent intentPay=new Intent(this,PayUsersActivity.class);
                intentPay.putExtra("name",getinfo.getData().getInfo().getShop_name());
                intentPay.putExtra("shop_id",getinfo.getData().getInfo().getShop_id());
                // The shop's red_dis_percent value is forwarded so the pay screen can use it along
                // with name and id.
                intentPay.putExtra("red_dis_percent",getinfo.getData().getInfo().getRed_dis_percent());
                startActivity(intentPay);
                break;
            case R.id.btn_view_top_send:
                mShareAction.open();
                break;
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.image_states:
                // Only the exact string "true" means favorited; "false" or the empty initial value
                // both lead to an add. The icon changes only after the server replies with
                // success.
                if("true".equals(isCheck)){
                    delfavshop();
                }else{
                    addfavshop();
                }
                break;
            case R.id.re_shop_address_network:
                Intent intentShopNet=new Intent(this,StoreManagementActivity.class);
                // Uses the shop_id from the launch intent, so this works even before shop info has
                // loaded.
                intentShopNet.putExtra("shop_id",intent.getStringExtra("shop_id"));
                startActivity(intentShopNet);
                break;
            case R.id.re_shop_store_phone:
                if (getinfo == null || getinfo.getData() == null) {
                    break;
                }
                // ACTION_CALL places the call directly rather than opening the dialer with the
                // number filled in.
                Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+getinfo.getData().getInfo().getTel()));//直接拨打商家电话
                startActivity(intent);
                break;
            case R.id.re_user_idcard:
                if (getinfo == null || getinfo.getData() == null) {
                    break;
                }
                Intent intentIdCARD=new Intent(this,PictureSctivity.class);
                // Passes the shop's business license image URL to the picture screen.
                intentIdCARD.putExtra("idcard",getinfo.getData().getInfo().getBiz_m_url());
                intentIdCARD.putExtra("idcardName","idcardName");
                startActivity(intentIdCARD);
                break;
            default:
                break;
        }
    }
    /**
     * 添加收藏店。
     */
    private void addfavshop() {
        //判断是否有网无网时候做的操作
        if (!ConsUtils.isNetworkConnected(context)) {
            //自定义toast
            toast(getString(R.string.str_no_network));
        } else {
            // Every request method here follows the same steps: bail out with a toast if offline,
            // create a wait dialog, build a POST with client, member_id, memtoken and shop_id,
            // then sign it. The sign is the MD5 of the same values concatenated in order with
            // PostData.key appended, e.g. android + user id + stored mobile + shop id + key, so
            // parameter order and the signed string must change together.
            mWaitDialog = new WaitDialog(this);
            //（1）设置请求路径
            Request<String> request = NoHttp.createStringRequest("https://www.mall.example/index.php/zapi/member/addfavshop", RequestMethod.POST);
            //（2）设置请求体
            request.add(PostData.client, PostData.android);
            //用户Id
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this,"USER_ID"));
            //安全校验值
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this,"USER_MOBILE"));
            //商家id
            request.add(PostData.shop_id, intent.getStringExtra("shop_id"));
            //(3)签名
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android+
                    SharePreferencesUtil.getStr(this,"USER_ID")+
                    SharePreferencesUtil.getStr(this,"USER_MOBILE")+ intent.getStringExtra("shop_id")+PostData.key));
            //超时处理
            request.setConnectTimeout(10000);
            // Connect and read timeouts are 10000 ms each, i.e. ten seconds.
            request.setReadTimeout(10000);
            //(4)添加请求
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADD_FAV_SHOP, request, onResponseListener);
        }
    }
    /**
     * 取消收藏店
     */
    private void delfavshop() {
        //判断是否有网无网时候做的操作
        if (!ConsUtils.isNetworkConnected(context)) {
            //自定义toast
            toast(getString(R.string.str_no_network));
        } else {
            // Same parameters and signature as addfavshop; only the endpoint and the request id
            // differ, so the shared listener can tell a delete reply from an add reply.
            mWaitDialog = new WaitDialog(this);
            //（1）设置请求路径
            Request<String> request = NoHttp.createStringRequest("https://www.mall.example/index.php/zapi/member/delfavshop", RequestMethod.POST);
            //（2）设置请求体
            request.add(PostData.client, PostData.android);
            //用户Id
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this,"USER_ID"));
            //安全校验值
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this,"USER_MOBILE"));
            //商家id
            request.add(PostData.shop_id, intent.getStringExtra("shop_id"));
            //(3)签名
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android+
                    SharePreferencesUtil.getStr(this,"USER_ID")+
                    SharePreferencesUtil.getStr(this,"USER_MOBILE")+ intent.getStringExtra("shop_id")+PostData.key));
            //超时处理
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            //(4)添加请求
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_DEL_FAV_SHOP, request, onResponseListener);
        }
    }
    /**
     * 附近列表
     * getlist
     */
    private void getlist(int pageNews) {

        //判断是否有网无网时候做的操作
        if (!ConsUtils.isNetworkConnected(context)) {
            //自定义toast
            toast(getString(R.string.str_no_network));
        } else {
            // coord is sent as "longitude,latitude" and filter as "city=<city>". A missing extra
            // concatenates as the text "null", e.g. "null,<lat>", both in the parameter and in the
            // signature.
            mWaitDialog = new WaitDialog(this);
            //（1）设置请求路径
            Request<String> request = NoHttp.createStringRequest("https://www.mall.example/index.php/zapi/shop/getlist", RequestMethod.POST);
            //（2）设置请求体
            request.add(PostData.client, PostData.android);
            //经纬度
            request.add(PostData.coord, intent.getStringExtra("longitude")+","+intent.getStringExtra("latitude") );
            //city
            request.add(PostData.filter, "city="+intent.getStringExtra("city"));
            //距离
            request.add(PostData.orderby, "distance");
            //页数
            request.add(PostData.page_index,pageNews);
            //大小
            request.add(PostData.page_size, PostData.page_size_num);
            //(3)签名
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android +
                    intent.getStringExtra("longitude")+","+intent.getStringExtra("latitude")+
                    "city="+intent.getStringExtra("city") +
                    "distance"+page+
                    PostData.page_size_num +
                    PostData.key));
            //超时处理
            request.setConnectTimeout(10000);
            // Same ten-second connect and read timeouts as the other requests.
            request.setReadTimeout(10000);
            //(4)添加请求
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESS_SHOP_GET_LIST, request, onResponseListener);
        }

    }

    /**
     * checkfavshop
     */
    private void checkfavshop() {

        //判断是否有网无网时候做的操作
        if (!ConsUtils.isNetworkConnected(context)) {
            //自定义toast
            toast(getString(R.string.str_no_network));
        } else {
            // Uses the same member and shop parameters and signature as add and delete; its reply
            // sets isCheck and the favorite icon.
            mWaitDialog = new WaitDialog(this);
            //（1）设置请求路径
            Request<String> request = NoHttp.createStringRequest("https://www.mall.example/index.php/zapi/member/checkfavshop", RequestMethod.POST);
            //（2）设置请求体
            request.add(PostData.client, PostData.android);

            //用户Id
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this,"USER_ID"));
            //安全校验值
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this,"USER_MOBILE"));
            //商家id
            request.add(PostData.shop_id, intent.getStringExtra("shop_id") );
            //(3)签名
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android+
                    SharePreferencesUtil.getStr(this,"USER_ID")+
                    SharePreferencesUtil.getStr(this,"USER_MOBILE")+ intent.getStringExtra("shop_id")+PostData.key));
            //超时处理
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            //(4)添加请求
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_CHECK_FAV_SHOP,request, onResponseListener);
        }

    }
    /**
     * 商家信息
     * getinfo
     */
    private void getinfo() {

        //判断是否有网无网时候做的操作
        if (!ConsUtils.isNetworkConnected(context)) {
            //自定义toast
            toast(getString(R.string.str_no_network));
        } else {
            // Signed as android + "lng,lat" + shop id + key; the coordinates let the server return
            // a distance for the shop.
            mWaitDialog = new WaitDialog(this);
            //（1）设置请求路径
            Request<String> request = NoHttp.createStringRequest("https://www.mall.example/index.php/zapi/shop/getinfo", RequestMethod.POST);
            //（2）设置请求体
            request.add(PostData.client, PostData.android);
            //经纬度
            request.add(PostData.coord, intent.getStringExtra("longitude")+","+intent.getStringExtra("latitude") );
            //商家Id
            request.add(PostData.shop_id, intent.getStringExtra("shop_id"));
            //(3)签名
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + intent.getStringExtra("longitude")+","+intent.getStringExtra("latitude")+ intent.getStringExtra("shop_id")+PostData.key));
            //超时处理
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            //(4)添加请求
            requestQueue.add(NetWorkAddress.NETWORk_ADDRESSSTART_SHOP_GET_INFO, request, onResponseListener);
        }

    }
    /**
     * One listener serves all five requests; onStart shows the most recently created wait dialog,
     * and onFinish and onFailed dismiss it.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Skips showing when the dialog is already up or the activity is closing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing())
                mWaitDialog.show();
        }
        @Override
        public void onSucceed(int what, Response<String> response) {
            //请求成功
            if(what==NetWorkAddress.NETWORk_ADDRESSSTART_SHOP_GET_INFO) {
                // Only HTTP 200 replies are parsed; any other status is dropped without a message,
                // the same in every branch.
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    // getinfo is replaced by the parsed reply before its result is checked.
                    getinfo =json.fromJson(response.get().toString(), Getinfo.class);
                    if("success".equals(getinfo.getResult())){
                        //图片
                        GlideLoadUtils.getInstance().glideLoad(CollectionShopStoreActivity.this,getinfo.getData().getInfo().getSign_m_url(),image_shop_store_pic,R.drawable.icon_home_error);
                        //名称
                        te_store_name.setText(MyjChineseConvertor.GetjChineseConvertor(CollectionShopStoreActivity.this,getinfo.getData().getInfo().getShop_name()));
                        //单数
                        te_pay_num.setText(getinfo.getData().getInfo().getOrder_count());
                        //时间
                        te_pay_time.setText(MyjChineseConvertor.GetjChineseConvertor(CollectionShopStoreActivity.this,"营业时间:"+getinfo.getData().getInfo().getBiz_time() ));
                        //地址
                        te_user_address.setText(getinfo.getData().getInfo().getProv()+getinfo.getData().getInfo().getCity()+getinfo.getData().getInfo().getArea()+getinfo.getData().getInfo().getAddr());
                        //电话
                        te_user_phone.setText(getinfo.getData().getInfo().getTel());
                        // A distance passed in the intent (from a list row) wins; otherwise the
                        // server's distance is shown, each followed by the str_gognli unit string.
                        if(!TextUtils.isEmpty(intent.getStringExtra("distance"))){
                            str_gognli.setText(MyjChineseConvertor.GetjChineseConvertor(CollectionShopStoreActivity.this,intent.getStringExtra("distance")+getString(R.string.str_gognli)));
                        }else{
                            str_gognli.setText(MyjChineseConvertor.GetjChineseConvertor(CollectionShopStoreActivity.this,getinfo.getData().getInfo().getDistance()+getString(R.string.str_gognli)));
                        }
                    }else{
                        // On a non-success result the server's msg is shown as a toast.
                        toast(getinfo.getMsg());
                    }
                }
            }else  if(what==NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_DEL_FAV_SHOP){
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    Common common=json.fromJson(response.get().toString(), Common.class);
                    if("success".equals(common.getResult())){
                        // The state and icon are flipped locally after a successful delete, with
                        // no re-check request.
                        isCheck="false";
                        image_states.setBackgroundResource(R.mipmap.image_jifenhuzhuan_no);

                    }
                }
            }else  if(what==NetWorkAddress.NETWORk_ADDRESS_SHOP_GET_LIST){
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    loanModel =json.fromJson(response.get().toString(), LoanModel.class);
                    // The list is emptied before the result is examined, and the new page replaces
                    // the old contents rather than adding to them.
                    loanModelDataLists.clear();
                    if("success".equals(loanModel.getResult())){
                        if(loanModel.getData().getList().size()>0){
                            loanModelDataLists.addAll(loanModel.getData().getList());
                            loanAddressAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }else if(what==NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_CHECK_FAV_SHOP){
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    modelCheck =json.fromJson(response.get().toString(), ModelCheck.class);
                    if("success".equals(modelCheck.getResult())){
                        // The server's is_fav string is stored verbatim, so the toggle in onClick
                        // matches it exactly against "true".
                        isCheck =modelCheck.getData().getIs_fav();
                        if("true".equals(modelCheck.getData().getIs_fav())){
                            image_states.setBackgroundResource(R.mipmap.image_shouicang_true);
                        }else{
                            image_states.setBackgroundResource(R.mipmap.image_jifenhuzhuan_no);
                        }
                    }else{
                        // A non-success check reply shows the server's msg after conversion.
                        toast(MyjChineseConvertor.GetjChineseConvertor(CollectionShopStoreActivity.this,modelCheck.getMsg()));
                    }
                }
            }else if(what==NetWorkAddress.NETWORk_ADDRESSSTART_MEMBER_ADD_FAV_SHOP){
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    Common common=json.fromJson(response.get().toString(), Common.class);
                    if("success".equals(common.getResult())){
                        // A successful add sets the state to "true" so the next tap deletes.
                        isCheck="true";
                        image_states.setBackgroundResource(R.mipmap.image_shouicang_true);
                    }
                }
            }

        }
        @Override
        public void onFailed(int what, Response<String> response) {
            //请求失败
            Exception exception = response.getException();
            // Every failure type, including the final else branch, only dismisses the wait dialog;
            // no error text is shown.
            if (exception instanceof NetworkError) {// 网络不好
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof TimeoutError) {// 请求超时
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof URLError) {// URL是错的
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof NotFoundCacheError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            }
        }

        @Override
        public void onFinish(int what) {
            // Runs after success or failure, so the dialog is closed whatever the outcome.
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }
    };
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share board whenever this callback runs, so it does not stay open across the
        // configuration change.
        mShareAction.close();
    }

    /**
     * 自定义分享的Listener
     */
    private class CustomShareListener implements UMShareListener {

        /**
         * The activity used as the Toast context is read through this weak reference each time a
         * callback fires.
         */
        private WeakReference<CollectionShopStoreActivity> mActivity;

        private CustomShareListener(CollectionShopStoreActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // The platform's enum name is compared as a string; "WEIXIN_FAVORITE" gets a
            // "collected" message instead of the share message.
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(mActivity.get(), platform + MyjChineseConvertor.GetjChineseConvertor(CollectionShopStoreActivity.this," 收藏成功啦"), Toast.LENGTH_SHORT).show();
            }else{
                // Platforms in this list get no success toast; the same list is used in onError.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + MyjChineseConvertor.GetjChineseConvertor(CollectionShopStoreActivity.this," 分享成功啦"), Toast.LENGTH_SHORT).show();
                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failure toast and log happen only for platforms outside the same excluded list as
            // onResult.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + MyjChineseConvertor.GetjChineseConvertor(CollectionShopStoreActivity.this," 分享失败啦"), Toast.LENGTH_SHORT).show();
                if (t != null) {
                    // The throwable's message is logged under the tag "throw"; a null throwable is
                    // only toasted.
                    EZLogger.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancel is toasted for every platform, with no excluded list.
            Toast.makeText(mActivity.get(), platform + MyjChineseConvertor.GetjChineseConvertor(CollectionShopStoreActivity.this," 分享取消了"), Toast.LENGTH_SHORT).show();
        }

    }
}
