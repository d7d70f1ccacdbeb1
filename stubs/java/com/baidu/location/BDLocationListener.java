package com.baidu.location;

/** Stand-in for the location service's listener: receives each reported location. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
