/*
 * One confirmed cart line with supplier, goods name, image, spec, unit price, count, postage, fee
 * and total, all as text.
 */
package com.jalsavel.android.model.data;

public class ComfirmCartDataCartinfoList {

    private String supplier_name;
    private String goods_name;
    private String original_img;
    private String spec_key_name;
    private String goods_price;
    private String goods_num;
    private String postage;
    private String goods_fee;
    /**
     * goods_total is stored as given and is not derived here from the price, count, postage or fee
     * fields, so each is read independently and they may disagree.
     */
    private String goods_total;

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getPostage() {
        return postage;
    }

    public String getGoods_fee() {
        return goods_fee;
    }

    public String getGoods_total() {
        return goods_total;
    }
}
