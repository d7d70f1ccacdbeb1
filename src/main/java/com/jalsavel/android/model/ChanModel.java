/*
 * Carries a code and a msg string, exposed through getters only.
 */
package com.jalsavel.android.model;

public class ChanModel {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
