/*
 * One row of a person's name, mobile, picture address, registration time, code, first_count and
 * is_expire, all as text. is_expire is a text flag, not a boolean, so callers compare its string
 * value and handle null.
 */
package com.jalsavel.android.model.data;

public class ChildListDataChildList {

    private String name;
    private String mobile;
    private String head_pic;
    private String reg_time;
    private String re_code;
    private String first_count;
    private String is_expire;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getReg_time() {
        return reg_time;
    }

    public String getRe_code() {
        return re_code;
    }

    public String getFirst_count() {
        return first_count;
    }

    public String getIs_expire() {
        return is_expire;
    }
}
