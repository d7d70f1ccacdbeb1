/*
 * Lists orders under data. Each order has a shop, a count, a shipping cost, an amount, a time,
 * logistics fields and its own list of items. Every value is a String, so a caller parses counts
 * and money. Nothing here ties itemnum to the size of items or cost_shipping to cur_amount.
 */
package com.jalsavel.android.model;

import java.util.List;

public class OrderModel extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String order_id;
            private String shop_name;
            /**
             * The item count is text and is set independently of items, so the two can disagree;
             * this class does not check.
             */
            private String itemnum;
            private String cost_shipping;
            private String cur_amount;
            private String createtime;
            /**
             * The three logistics fields are kept apart, and any of them may be null, so each is
             * read on its own.
             */
            private String logi_name;
            private String logi_no;
            private String logi_corp;
            /**
             * Per-order goods lines; this is null when nothing was set, so iterate only after a
             * null check.
             */
            private List<ItemsBean> items;

            public String getOrder_id() {
                return order_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getItemnum() {
                return itemnum;
            }

            public String getCost_shipping() {
                return cost_shipping;
            }

            public String getCur_amount() {
                return cur_amount;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getLogi_name() {
                return logi_name;
            }

            public String getLogi_no() {
                return logi_no;
            }

            public String getLogi_corp() {
                return logi_corp;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            /**
             * One goods line of an order: id, name, image, spec, unit price and quantity. Price
             * and quantity are separate strings, so a caller that multiplies them, for example
             * parsing "12.50" and "2" to get 25.00, must first handle null and bad text.
             */
            public static class ItemsBean {

                private String goods_id;
                private String name;
                private String image_s_url;
                /**
                 * The spec text is kept whole; this class does not split it into parts.
                 */
                private String spec_name;
                private String price;
                private String nums;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getName() {
                    return name;
                }

                public String getImage_s_url() {
                    return image_s_url;
                }

                public String getSpec_name() {
                    return spec_name;
                }

                public String getPrice() {
                    return price;
                }

                public String getNums() {
                    return nums;
                }
            }
        }
    }
}
