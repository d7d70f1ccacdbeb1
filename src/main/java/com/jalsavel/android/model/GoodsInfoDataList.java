/*
 * A basic goods entry of id, name, image address and price, all text. BottomDataList and
 * HomeModel's goods entries extend it to reuse these fields.
 */
package com.jalsavel.android.model;

public class GoodsInfoDataList {

    private String goods_id;
    private String name;
    private String image_m_url;
    private String price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getImage_m_url() {
        return image_m_url;
    }

    public String getPrice() {
        return price;
    }
}
