/*
 * Carries one string, isReload, set by the constructor and read or replaced through its getter and
 * setter.
 */
package com.jalsavel.android.event;

/**
 * 刷新订单
 */

public class OrderEvent {
    private String isReload;

    public OrderEvent(String isReload) {
        this.isReload=isReload;

    }

    public String getIsReload() {
        return isReload;
    }

    public void setIsReload(String isReload) {
        this.isReload = isReload;
    }
}
