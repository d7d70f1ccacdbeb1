/*
 * Creates a Retrofit client for the WeChat API base URL, with RxJava call adapters and Gson
 * conversion. It exposes methods that forward directly to `RetrofitService`. The `OkHttpClient` is
 * static: the first construction builds it under a class lock, and later instances reuse it. Each
 * `builder()` call still makes a new Retrofit and service object. Requests run only when the
 * returned `Observable` is subscribed.
 */
package com.jalsavel.android.activity.service;

import com.jalsavel.android.activity.entity.AccessTokenEntity;
import com.jalsavel.android.activity.entity.WeiXinEntity;
import com.jalsavel.android.application.MyApplication;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.HasShop;
import com.jalsavel.android.model.UserInfoEntity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

/*
 *     --管理retrofit的service对象的创建回收
 *     --提供对外网络访问调用方法
 */
public class RetrofitManager {
    private final RetrofitService retrofitService;
    /**
     * Shared by every `RetrofitManager` instance, so they also share its cache directory and
     * connection settings.
     */
    private static OkHttpClient mOkHttpClient;
    public static final String BASE_URL = "https://api.weixin.qq.com/cgi-bin/";
    /**
     * Seven days in seconds: 60*60*24*7 = 604800.
     */
    public static final int CACHE_STALE_LONG = 60 * 60 * 24 * 7;


    public static RetrofitManager builder() {
        return new RetrofitManager();
    }

    public RetrofitManager() {
        initOkHttpClient();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(mOkHttpClient)//设置OkHttpClient，如果不设置会提供一个默认的
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofitService = retrofit.create(RetrofitService.class);
    }

    /*
     * --创建OkHttpClient
     */
    private void initOkHttpClient() {


        // A new interceptor is made on every construction, but only the one present when the
        // client is first built is attached.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // 请求中含有 secret 和 token，不写入日志
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);


        // Checked once without the lock and again inside it, so only the first of several
        // concurrent constructors builds the client.
        if (mOkHttpClient == null) {

            synchronized (RetrofitManager.class) {

                if (mOkHttpClient == null) {

                    // Disk cache of 1024*1024*100 = 104857600 bytes (100 MB) in the "HttpCache"
                    // folder of the app cache directory.
                    Cache cache = new Cache(new File(MyApplication.getApplication().getCacheDir(), "HttpCache"),
                            1024 * 1024 * 100);
                    mOkHttpClient = new OkHttpClient.Builder()

                            .cache(cache)
                            .addInterceptor(loggingInterceptor)
                            .retryOnConnectionFailure(true)
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .build();

                }

            }

        }

    }

    public Observable<AccessTokenEntity> getAccessToken(String appid, String secret, String grantType) {
        // Passes the values straight through; the interface maps them to the appid, secret and
        // grant_type query parameters.
        return retrofitService.getAccessToken(appid,secret, grantType);
    }

    public Observable<WeiXinEntity> getUnionid(String accessToken,String open_id,String lang) {
        return retrofitService.getUnionid(accessToken,open_id, lang);
    }

    //判断是否有店铺以及店铺认证的状态
    public Observable<HasShop> getHasShopInfo(String client ,String memberId, String memtoken,String shopId,String sign) {
        // Arguments are forwarded in the same order as the interface declares its fields, so order
        // matters when calling.
        return retrofitService.getHasShopInfo(client, memberId, memtoken,shopId, sign);
    }

    //检查店铺注册
    public Observable<Common> checkRegShop(String client ,String memberId, String memtoken,String shopType,String sign) {
        return retrofitService.checkRegShop(client, memberId, memtoken,shopType, sign);
    }

    //获取用户信息
    public Observable<UserInfoEntity> getUserInfo(String client, String memberId, String memtoken, String sign){
        return retrofitService.getUserInfo(client, memberId, memtoken, sign);
    }




}
