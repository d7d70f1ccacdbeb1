/*
 * Summary of one shop for a list: id, name, logo, category, type, rating, order count, city and
 * distance, all as text. ShopStoreDataList extends it with location fields.
 */
package com.jalsavel.android.model;

public class LoanModelDataList {

    private String shop_id;
    private String shop_name;
    private String logo_s_url;
    private String cat_name;
    private String shop_type;
    /**
     * The rating is text, so a caller that draws it must parse it and handle null or non-numeric
     * values.
     */
    private String star_level;
    private String order_count;
    private String city;
    private String distance;

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getLogo_s_url() {
        return logo_s_url;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getStar_level() {
        return star_level;
    }

    public String getOrder_count() {
        return order_count;
    }

    public String getCity() {
        return city;
    }

    public String getDistance() {
        return distance;
    }
}
