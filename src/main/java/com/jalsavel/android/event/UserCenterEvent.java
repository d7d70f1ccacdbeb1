/*
 * Holds a single string, isReload, passed to the constructor and read or changed via its
 * accessors.
 */
package com.jalsavel.android.event;

/**
 * 登录登出事件刷新
 */
public class UserCenterEvent {
    private String isReload;

    public UserCenterEvent(String isReload) {
        this.isReload=isReload;

    }

    public String getIsReload() {
        return isReload;
    }

    public void setIsReload(String isReload) {
        this.isReload = isReload;
    }
}
