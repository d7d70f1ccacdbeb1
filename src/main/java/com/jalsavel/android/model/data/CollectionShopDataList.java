/*
 * A goods entry carrying id, name, image_s_url, price, buy_count and red_mbcoin. It mirrors
 * BottomDataList's fields but extends nothing, and it uses image_s_url where that class inherits
 * image_m_url.
 */
package com.jalsavel.android.model.data;

public class CollectionShopDataList {

    private String goods_id;
    private String name;
    private String image_s_url;
    private String price;
    private String buy_count;
    private String red_mbcoin;

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getImage_s_url() {
        return image_s_url;
    }

    public String getPrice() {
        return price;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getRed_mbcoin() {
        return red_mbcoin;
    }
}
