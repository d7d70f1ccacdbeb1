/*
 * Holds the result and msg strings that every response model extending it inherits.
 */
package com.jalsavel.android.model;

public class Common {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
