/*
 * Wraps one string, isReload, given at construction and exposed through a getter and a setter.
 */
package com.jalsavel.android.event;

/**
 * 刷新红包
 */

public class RedPackEvent {
    private String isReload;

    public RedPackEvent(String isReload) {
        this.isReload=isReload;

    }

    public String getIsReload() {
        return isReload;
    }

    public void setIsReload(String isReload) {
        this.isReload = isReload;
    }
}
