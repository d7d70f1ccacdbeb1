/*
 * Same shape as CentenModel: one title string with a getter and a setter.
 */
package com.jalsavel.android.model;

public class CentenModel2 {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
