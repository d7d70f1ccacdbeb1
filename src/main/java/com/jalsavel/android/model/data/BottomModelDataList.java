/*
 * One row of desc, points and change_time, all text. points stays unparsed, so any sum or sign
 * check is up to the caller.
 */
package com.jalsavel.android.model.data;

public class BottomModelDataList {

    private String desc;
    private String points;
    private String change_time;

    public String getDesc() {
        return desc;
    }

    public String getPoints() {
        return points;
    }

    public String getChange_time() {
        return change_time;
    }
}
