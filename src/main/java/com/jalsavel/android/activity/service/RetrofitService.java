/*
 * Declares the HTTP endpoints Retrofit turns into `RetrofitService` calls. Paths resolve relative
 * to `RetrofitManager.BASE_URL`. Two GETs send their arguments as query parameters. Three
 * form-encoded POSTs each send client, member_id, memtoken and sign; two of them add one extra
 * field. Every method returns an rx `Observable`.
 */
package com.jalsavel.android.activity.service;

import com.jalsavel.android.activity.entity.AccessTokenEntity;
import com.jalsavel.android.activity.entity.WeiXinEntity;
import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.HasShop;
import com.jalsavel.android.model.UserInfoEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/*
     --定义对网络的访问请求
 */

public interface RetrofitService {

    /**
     * Each argument is appended as a query parameter, so the secret appears in the request URL.
     */
    @GET("oauth2/token")
    Observable<AccessTokenEntity> getAccessToken(
            @Query("appid") String appid,
            @Query("secret") String secret,
            @Query("grant_type") String grantType
    );

    /**
     * 微信授权获取用户信息
     */
    @GET("user/info")
    Observable<WeiXinEntity> getUnionid(
            @Query("access_token") String accessToken,
            @Query("openid") String openid,
            @Query("lang") String lang);


    //判断是否有店铺以及店铺认证的状态
    @FormUrlEncoded
    @POST("shop/getinfo")
    Observable<HasShop> getHasShopInfo(
            @Field("client") String client,
            @Field("member_id") String memberId,
            @Field("memtoken") String memtoken,
            @Field("shop_id") String shopId,
            @Field("sign") String sign
            );


    //检查店铺注册
    @FormUrlEncoded
    @POST("member/checkregshop")
    Observable<Common> checkRegShop(
            @Field("client") String client,
            @Field("member_id") String memberId,
            @Field("memtoken") String memtoken,
            @Field("shop_type") String shopType,
            @Field("sign") String sign
            );

    /**
     * Each argument is sent as a form field, and no extra field is added beyond the four shared
     * ones.
     */
    @FormUrlEncoded
    @POST("member/getinfo")
    Observable<UserInfoEntity> getUserInfo(
            @Field("client") String client,
            @Field("member_id") String memberId,
            @Field("memtoken") String memtoken,
            @Field("sign") String sign
    );

}
