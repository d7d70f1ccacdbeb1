/*
 * A goods entry with name, image, shop price and sales count, all text. Unlike GoodsInfoDataList,
 * it uses its own key names and has no id field.
 */
package com.jalsavel.android.model.data;

public class CollectListDataGoods {

    private String goods_name;
    private String original_img;
    private String shop_price;
    private String sales_sum;

    public String getGoods_name() {
        return goods_name;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getSales_sum() {
        return sales_sum;
    }
}
