/*
 * A category id and name, both text; nothing here assigns them, so either may be null.
 */
package com.jalsavel.android.model;

public class GetcatlistDataCatsAubs {

    private String cat_id;
    private String cat_name;

    public String getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }
}
