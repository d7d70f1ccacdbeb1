package com.baidu.location;

/**
 * Stand-in for the location service's result: a position and the province and city found for it
 * (null, and 0 for the coordinates, when the device knows none).
 */
public class BDLocation {
    double latitude;
    double longitude;
    String province;
    String city;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
