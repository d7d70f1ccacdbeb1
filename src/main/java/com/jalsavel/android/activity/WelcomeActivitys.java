/*
 * Runs the splash screen: after a fade-in and a three-second wait it sends the user to a first-run
 * guide, a login screen, or on to fetch a splash ad. When the ad request succeeds, the image is
 * shown with a countdown that opens MainActivity when it reaches zero. Tapping the ad opens an
 * article, shop, goods list or product page, and tapping the skip area opens MainActivity at once.
 * One Handler carries every timed step: message 0 is a countdown tick, 1 is a skip, and -1 is a
 * fallback on any failure. Location permission is requested at startup, and once granted a Baidu
 * location client runs until it gets its first fix.
 */
package com.jalsavel.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.entity.HomeAds;
import com.jalsavel.android.activity.home.HomeTypeSearchActivity;
import com.jalsavel.android.activity.home.ProductDetailsActivity;
import com.jalsavel.android.activity.shopcar.StoreManagementActivity;
import com.jalsavel.android.activity.usercenter.MessageDetailsActivity;
import com.jalsavel.android.app.NetWorkAddress;
import com.jalsavel.android.app.PostData;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.EZLogger;
import com.jalsavel.android.utils.GlideLoadUtils;
import com.jalsavel.android.utils.MD5;
import com.jalsavel.android.utils.SharePreferencesUtil;

import java.util.List;

public class WelcomeActivitys extends Activity {
    private TextView countText;
    private ImageView logoImg, qidongImg;
    private AlphaAnimation animation;
    private LinearLayout addLay;
    /**
     * Set to true by an ad tap or when the countdown ends. It is static, so it belongs to the
     * class rather than to one instance of this screen.
     */
    public static boolean imgClick = false;
    public RequestQueue requestQueue;
    private LocationClient mLocClient;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Seconds left on the countdown. Each tick of message 0 lowers it by one in getCount.
     */
    private int count = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_activitys);
        ButterKnife.bind(this, this);
        initViews();
        // The queue is created before initEvents starts the animation, and that animation is what
        // leads to getData, so the queue exists by the time a request is added.
        requestQueue = NoHttp.newRequestQueue(10);
        initEvents();
    }

    //启动页广告
    private void getData() {
        // Without a network the ad is skipped. Message -1 opens MainActivity after one second.
        if (!ConsUtils.isNetworkConnected(this)) {
            handler.sendEmptyMessageDelayed(-1, 1000);
        } else {
            Request<String> request = NoHttp.createStringRequest("https://api.example/index.php/zapi/theme/homestart", RequestMethod.POST);
            request.add(PostData.client, PostData.android);
            // The memtoken parameter takes the value stored under USER_MOBILE, not a separate
            // token.
            request.add(PostData.member_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.memtoken, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            // The signature is the MD5 of the client value, the user id, the stored mobile and
            // PostData.key, joined in that order. The same values as the fields above are used, so
            // the signature matches what is sent.
            request.add(PostData.sign, MD5.GetMD5Code(PostData.android + SharePreferencesUtil.getStr(this, "USER_ID")
                    + SharePreferencesUtil.getStr(this, "USER_MOBILE") + PostData.key));
            request.setConnectTimeout(10000);
            request.setReadTimeout(10000);
            // The what code tags the response, so onSucceed can switch on it.
            requestQueue.add(NetWorkAddress.NETWORk_HOME_START, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                case NetWorkAddress.NETWORk_HOME_START:
                    // A non-200 status skips the ad through message -1.
                    if (response.getHeaders().getResponseCode() == 200) {//请求成功
                        String responseJson = response.get().toString();
                        EZLogger.i("response:", responseJson);
                        JSONObject jsonObject = JSONObject.parseObject(responseJson);
                        String result = jsonObject.getString("result");
                        // Any result other than "success" also falls back to MainActivity after
                        // one second.
                        if (result.equals("success")) {
                            JSONObject datas = jsonObject.getJSONObject("data");
                            JSONObject start = datas.getJSONObject("start");
                            // Only data.start is mapped to a bean. The outer wrapper is read by
                            // hand with JSONObject, not through HomeAds.
                            final HomeAds.DataBean.StartBean adsBean = JSON.parseObject(start.toJSONString(), HomeAds.DataBean.StartBean.class);
                            // The skip area and ad image stay hidden until an ad has actually
                            // arrived.
                            addLay.setVisibility(View.VISIBLE);
                            logoImg.setVisibility(View.VISIBLE);
                            final String articleId = adsBean.getArticle_id();
                            final int shopId = adsBean.getShop_id();
                            // The listener sits on qidongImg, while the ad picture is loaded into
                            // logoImg.
                            qidongImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    imgClick = true;
                                    // Routing by link_type: "article", "shop" and "gallery" each
                                    // pick their own screen. Any other value, including an unknown
                                    // one, opens the product detail page with goods_id. Every
                                    // branch finishes this screen, and the handler messages are
                                    // then cleared in onDestroy.
                                    if (adsBean.getLink_type().equals("article")) {//链接文章
                                        Intent intent = new Intent(WelcomeActivitys.this, MessageDetailsActivity.class);
                                        intent.putExtra("article_id", articleId);
                                        startActivity(intent);
                                        finish();
                                    } else if (adsBean.getLink_type().equals("shop")) {//链接商铺
                                        Intent intentShopId = new Intent(WelcomeActivitys.this, StoreManagementActivity.class);
                                        // shop_id is an int in the bean, so it is turned into a
                                        // string for the extra.
                                        intentShopId.putExtra("shop_id", shopId + "");
                                        startActivity(intentShopId);
                                        finish();
                                    } else if (adsBean.getLink_type().equals("gallery")) {//商品列表
                                        Intent intent = new Intent(WelcomeActivitys.this, HomeTypeSearchActivity.class);
                                        intent.putExtra("is_brand_goods", adsBean.getGallery_filter());
                                        startActivity(intent);
                                        finish();
                                    } else {//商品详情
                                        Intent intent = new Intent(WelcomeActivitys.this, ProductDetailsActivity.class);
                                        intent.putExtra("id", String.valueOf(adsBean.getGoods_id()));
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            });

                            // R.mipmap.image_welcome is passed along with the URL and target view.
                            // Right after the load, message 0 is sent with a one-second delay to
                            // start the countdown.
                            GlideLoadUtils.getInstance().glideLoad(WelcomeActivitys.this, adsBean.getImage_url(), logoImg, R.mipmap.image_welcome);
                            //发送消息
                            handler.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            handler.sendEmptyMessageDelayed(-1, 1000);
                        }

                    } else {
                        handler.sendEmptyMessageDelayed(-1, 1000);
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            EZLogger.i("failed:", response.toString());
            // A failed request sends the user on to MainActivity after one second, just like a bad
            // response.
            handler.sendEmptyMessageDelayed(-1, 1000);
        }

        @Override
        public void onFinish(int what) {

        }
    };


    /**
     * There are three message codes. A 0 updates the countdown and schedules the next tick. A 1 is
     * the skip path. A -1 is the fallback after no network, a bad status or a failed request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                countText.setText(getCount()+"");
                // Each tick queues the next one, so the countdown runs until message 0 is removed
                // by a skip or by onDestroy.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
            if (msg.what == 1) {
                handler.removeMessages(1);
                Intent intent = new Intent(WelcomeActivitys.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
            if (msg.what == -1) {
                Intent intent = new Intent(WelcomeActivitys.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        count = 0;
        // Removing all messages and callbacks with a null token stops pending ticks and the
        // delayed redirect runnable from running after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    protected void initViews() {
        countText = (TextView) findViewById(R.id.logo_time);
        logoImg = (ImageView) findViewById(R.id.logo_img);
        addLay = (LinearLayout) findViewById(R.id.add_lay);
        addLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing message 0 first stops the countdown, so it cannot also open
                // MainActivity alongside the skip.
                handler.removeMessages(0);
                //发送消息
                handler.sendEmptyMessageDelayed(1, 100);
            }
        });
        qidongImg = (ImageView) findViewById(R.id.qidong_img);
        // This preferences file holds only the "firstapp" flag that redirectGo reads and writes.
        sharedPreferences = getSharedPreferences("hailinongFirst", MODE_PRIVATE);
        // The location client is set up only after every listed permission is granted. If any is
        // denied, a toast asks for location access and no location work starts.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE)
                        .build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {
                        // 定位SDK
                        // 注册监听函数
                        mLocClient = new LocationClient(WelcomeActivitys.this);
                        mLocClient.registerLocationListener(new BDLocationListener() {

                            @Override
                            public void onReceiveLocation(BDLocation location) {
                                if (null != location) {
                                    // The first non-null fix unregisters this listener and stops
                                    // the client. With a one-second scan span, updates would
                                    // otherwise keep coming.
                                    mLocClient.unRegisterLocationListener(this);
                                    mLocClient.stop();// 停止定位SDK
                                }
                            }
                        });

                        LocationClientOption option = new LocationClientOption();
                        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
                        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
                        option.setScanSpan(1000);// 设置发起定位请求的间隔时间，ms
                        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
                        option.setOpenGps(true);// 设置是否使用gps
                        option.setLocationNotify(true);// 设置是否当gps有效时按照1S1次频率输出GPS结果
                        option.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果，可以在BDLocation
                        // .getLocationDescribe
                        // 里得到，结果类似于“在北京天安门附近”
                        option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果，可以在BDLocation
                        // .getPoiList里得到
                        option.setIgnoreKillProcess(false);// 设置定位SDK在Service中，是否监听service状态
                        option.SetIgnoreCacheException(false);// 设置是否忽略缓存异常
                        option.setEnableSimulateGps(false);// 设置是否需要过滤GPS仿真结果
                        mLocClient.setLocOption(option);
                        mLocClient.start();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        Toast.makeText(WelcomeActivitys.this, "请允许定位权限", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Lowers count and returns the new value for display. Reaching zero sets imgClick, so the
     * second check reduces to count == 0. For example, from 5 the ticks show 4, 3, 2, 1, and on
     * the fifth tick 0 is shown and MainActivity opens.
     */
    private int getCount() {
        count--;
        if (count == 0) {
            imgClick = true;
        }
        if (count == 0 && imgClick) {
            imgClick = true;
            Intent intent = new Intent(WelcomeActivitys.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        return count;

    }

    protected void initEvents() {
        // Fades qidongImg from 30% to full opacity over 500 ms. The end of the fade starts the
        // redirect.
        animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(500);
        qidongImg.startAnimation(animation);
        //增加动画监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                redirectGo();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void redirectGo() {
        // The redirect runs 3000 ms after the fade ends, so about 3.5 s pass in total before any
        // navigation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //使用SharedPreferences来记录程序是否首次启动
                boolean isFirst = sharedPreferences.getBoolean("firstapp", true);
                // When "firstapp" is missing it counts as true, so a fresh install always sees the
                // guide first.
                if (!isFirst) {
                    // A stored user id leads to the ad request. Without one, the login screen
                    // opens and no ad is fetched.
                    if (!TextUtils.isEmpty(SharePreferencesUtil.getStr(WelcomeActivitys.this, "USER_ID"))) {
                        getData();
                    } else {
                        startActivity(new Intent(WelcomeActivitys.this, LogActivity.class));
                        finish();
                    }
                } else {
                    //使用editor来修改sharedPreferences的数据
                    editor = sharedPreferences.edit();
                    // The flag is written with commit, a synchronous write, before leaving for the
                    // guide, so later launches take the returning-user branch.
                    editor.putBoolean("firstapp", false);
                    // 提交SharedPreferences数据
                    editor.commit();
                    Intent intent = new Intent();
                    intent.setClass(WelcomeActivitys.this, AndyViewPagerActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 3000);
    }

}
