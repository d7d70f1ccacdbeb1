/*
 * Holds one title string, exposed through a getter only.
 */
package com.jalsavel.android.model;

public class ComplexItemEntity {

    private String title;

    public String getTitle() {
        return title;
    }
}
