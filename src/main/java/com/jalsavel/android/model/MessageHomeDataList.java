/*
 * One row holding a title, comment text, a time and to_uname, all kept as the strings supplied,
 * with no formatting or parsing.
 */
package com.jalsavel.android.model;

public class MessageHomeDataList {

    private String title;
    private String comment;
    private String time;
    private String to_uname;

    public String getTitle() {
        return title;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public String getTo_uname() {
        return to_uname;
    }
}
