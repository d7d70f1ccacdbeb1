/*
 * Extends the shop summary of LoanModelDataList with a discount description, a province, and
 * longitude and latitude as text. The coordinates must be parsed before any map or distance use.
 */
package com.jalsavel.android.model;

public class ShopStoreDataList extends LoanModelDataList {

    private String red_dis_percent_desc;
    private String prov;
    private String lng;
    private String lat;

    public String getRed_dis_percent_desc() {
        return red_dis_percent_desc;
    }

    public String getProv() {
        return prov;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
