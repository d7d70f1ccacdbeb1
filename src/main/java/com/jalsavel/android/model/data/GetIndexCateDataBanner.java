/*
 * A banner entry with an image address, a link_type, and shop_id, goods_id and gallery_filter, all
 * text; which of these a caller reads is not decided here. HomeModel's PicBean reuses it
 * unchanged.
 */
package com.jalsavel.android.model.data;

public class GetIndexCateDataBanner {

    private String image_url;
    private String link_type;
    private String shop_id;
    private String goods_id;
    private String gallery_filter;

    public String getImage_url() {
        return image_url;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGallery_filter() {
        return gallery_filter;
    }
}
