/*
 * Runs a location client for as long as the service lives and stores each non-null fix in
 * MyApplication, where the latest one can be read. The client is built and started in onCreate and
 * stopped in onDestroy, so stopping the service ends the updates. onBind returns null, so the
 * service can only be started, not bound.
 */
package com.jalsavel.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jalsavel.android.application.MyApplication;

/**
 * 定位服务：把定位结果存到MyApplication
 */
public class LocationService extends Service {
    private LocationClient mLocClient;

    @Override
    public void onCreate() {
        super.onCreate();
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Null results are dropped, so the last stored location stays in place.
                if (null != location) {
                    MyApplication.setLocation(location);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");// 百度经纬度
        option.setScanSpan(1000);// 定位间隔，ms
        option.setIsNeedAddress(true);// 需要省市信息
        // The options must be set before start so that the first request already uses them.
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onDestroy() {
        mLocClient.stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
