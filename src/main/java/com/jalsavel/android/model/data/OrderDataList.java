/*
 * One record with an id, a memo, an amount and a time, all as read-only strings. Any arithmetic on
 * money must parse it first.
 */
package com.jalsavel.android.model.data;

public class OrderDataList {

    private String log_id;
    private String memo;
    private String money;
    private String mtime;

    public String getLog_id() {
        return log_id;
    }

    public String getMemo() {
        return memo;
    }

    public String getMoney() {
        return money;
    }

    public String getMtime() {
        return mtime;
    }
}
