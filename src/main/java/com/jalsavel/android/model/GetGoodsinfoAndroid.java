/*
 * A response model for the details of one goods item. data.info carries the shop id, name, intro,
 * price, store and red_mbcoin, plus a list of images and a list of skus. Each SkusBean has its own
 * price, store and red_mbcoin next to product_id and spec_name, so the same three values exist at
 * both levels. All numbers arrive as strings, and every class exposes getters only.
 */
package com.jalsavel.android.model;

import java.util.List;

public class GetGoodsinfoAndroid extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private String shop_id;
            private String name;
            private String intro;
            private String price;
            private String store;
            private String red_mbcoin;
            /**
             * Each entry holds a single image_url.
             */
            private List<ImagesBean> images;
            /**
             * Can hold several entries, each with its own product_id.
             */
            private List<SkusBean> skus;

            public String getShop_id() {
                return shop_id;
            }

            public String getName() {
                return name;
            }

            public String getIntro() {
                return intro;
            }

            public String getPrice() {
                return price;
            }

            public String getStore() {
                return store;
            }

            public String getRed_mbcoin() {
                return red_mbcoin;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public List<SkusBean> getSkus() {
                return skus;
            }

            public static class ImagesBean {

                private String image_url;

                public String getImage_url() {
                    return image_url;
                }
            }

            /**
             * Holds the per-sku price, store and red_mbcoin, which sit beside the info-level
             * fields of the same names.
             */
            public static class SkusBean {

                private String product_id;
                private String spec_name;
                private String price;
                private String store;
                private String red_mbcoin;

                public String getProduct_id() {
                    return product_id;
                }

                public String getSpec_name() {
                    return spec_name;
                }

                public String getPrice() {
                    return price;
                }

                public String getStore() {
                    return store;
                }

                public String getRed_mbcoin() {
                    return red_mbcoin;
                }
            }
        }
    }
}
