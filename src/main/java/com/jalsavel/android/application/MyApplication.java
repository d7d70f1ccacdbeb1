/*
 * Gives static access to the running Application and to the latest location. The customer-service
 * entry only shows a short notice toast.
 */
package com.jalsavel.android.application;

import android.app.Application;
import android.widget.Toast;

import com.baidu.location.BDLocation;

public class MyApplication extends Application {
    /**
     * Set in onCreate; null before the application has started.
     */
    private static MyApplication application;
    /** 最近一次定位结果，由LocationService更新 */
    private static BDLocation location;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // Starts as an empty BDLocation, so getLocation returns an object before any location is
        // set.
        location = new BDLocation();
    }

    public static MyApplication getApplication() {
        return application;
    }

    public static BDLocation getLocation() {
        return location;
    }

    /**
     * Replaces the shared value; every later getLocation call returns the new object.
     */
    public static void setLocation(BDLocation bdLocation) {
        location = bdLocation;
    }

    /**
     * 在线客服。客服聊天SDK在这里没有，只提示不可用。
     */
    public static void startSobot() {
        Toast.makeText(application, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
