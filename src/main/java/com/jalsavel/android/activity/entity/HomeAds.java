/*
 * Holds the splash-ad response as JSON-mapped beans. HomeAds mirrors the wrapper with result,
 * message and data, DataBean wraps the start entry, and StartBean carries the image and link
 * targets of a single ad. Field and accessor names keep the underscored JSON keys, which fastjson
 * matches through the setters.
 */
package com.jalsavel.android.activity.entity;

public class HomeAds {

    private String result;
    private int msg_code;
    /**
     * Typed as Object so that any JSON value in msg (string, object or null) can be stored as
     * parsed.
     */
    private Object msg;
    private int time;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getMsg_code() {
        return msg_code;
    }

    public void setMsg_code(int msg_code) {
        this.msg_code = msg_code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps the "start" object found under "data".
     */
    public static class DataBean {

        private StartBean start;

        public StartBean getStart() {
            return start;
        }

        public void setStart(StartBean start) {
            this.start = start;
        }

        /**
         * Holds one splash ad. The welcome screen parses this class straight from the "start"
         * object and reads its image URL, link type and one target id to decide where a tap goes.
         */
        public static class StartBean {

            private String image_id;
            private String image_url;
            private String goods_id;
            private String article_id;
            /**
             * The welcome screen checks for "article", "shop" and "gallery". Any other value is
             * treated as a product, using goods_id.
             */
            private String link_type;
            /**
             * Passed on as the "is_brand_goods" extra when link_type is "gallery".
             */
            private String gallery_filter;
            private String gallery_keyword;
            private String gallery_cat;
            private String gallery_tag;
            /**
             * Unlike the other ids this one is an int, so callers convert it to a string before
             * putting it in an Intent.
             */
            private int  shop_id;

            public String getImage_id() {
                return image_id;
            }

            public void setImage_id(String image_id) {
                this.image_id = image_id;
            }

            public String getLink_type() {
                return link_type;
            }

            public void setLink_type(String link_type) {
                this.link_type = link_type;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public String getGallery_tag() {
                return gallery_tag;
            }

            public void setGallery_tag(String gallery_tag) {
                this.gallery_tag = gallery_tag;
            }

            public String getGallery_cat() {
                return gallery_cat;
            }

            public void setGallery_cat(String gallery_cat) {
                this.gallery_cat = gallery_cat;
            }

            public String getGallery_keyword() {
                return gallery_keyword;
            }

            public void setGallery_keyword(String gallery_keyword) {
                this.gallery_keyword = gallery_keyword;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getGallery_filter() {
                return gallery_filter;
            }

            public void setGallery_filter(String gallery_filter) {
                this.gallery_filter = gallery_filter;
            }

            public String getImage_url() {
                return image_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }
        }
    }
}
