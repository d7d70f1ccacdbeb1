/*
 * One list row of an article id, a title and a publish time, all text. pubtime is not parsed here,
 * so its format is whatever was supplied.
 */
package com.jalsavel.android.model;

public class MessageDataList {

    private String article_id;
    private String title;
    private String pubtime;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPubtime() {
        return pubtime;
    }
}
