/*
 * One category entry with id, name, order and logo URL, all kept as strings, plus its list of
 * GetcatlistDataCatsAubs entries. Each string field has a setter; subs has only a getter.
 */
package com.jalsavel.android.model.data;

import com.jalsavel.android.model.GetcatlistDataCatsAubs;

import java.util.List;

public class GetcatlistDataCats {

    private String cat_id;
    private String cat_name;
    /**
     * This is text, so any ordering by it must parse it first; compared as strings, "10" sorts
     * before "9".
     */
    private String cat_order;
    private String logo_url;
    private List<GetcatlistDataCatsAubs> subs;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_order() {
        return cat_order;
    }

    public void setCat_order(String cat_order) {
        this.cat_order = cat_order;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public List<GetcatlistDataCatsAubs> getSubs() {
        return subs;
    }
}
