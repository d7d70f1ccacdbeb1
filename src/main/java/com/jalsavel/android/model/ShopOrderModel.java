/*
 * Describes a cart split by shop, reached as data, then cart, then shops. Each shop has shipping
 * options and goods lines, and the cart adds a subtotal, a total coin amount and an item quantity.
 * All money and counts are Strings that the caller parses. Nothing here recomputes subtotal or
 * items_quantity from the goods, so they can differ from the lines. Null is possible at every
 * level, since these classes set no field.
 */
package com.jalsavel.android.model;

import java.util.List;

public class ShopOrderModel extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private CartBean cart;

        public CartBean getCart() {
            return cart;
        }

        public static class CartBean {

            private List<ShopsBean> shops;
            /**
             * Cart-level figures arrive as text and are not derived from the shop lists.
             */
            private String subtotal;
            private String total_buy_mbcoin;
            private String items_quantity;

            public List<ShopsBean> getShops() {
                return shops;
            }

            public String getSubtotal() {
                return subtotal;
            }

            public String getTotal_buy_mbcoin() {
                return total_buy_mbcoin;
            }

            public String getItems_quantity() {
                return items_quantity;
            }

            public static class ShopsBean {

                private String shop_name;
                /**
                 * Shipping options for one shop. Each has an id, a name and a money amount, all
                 * text; choosing one is left to the caller.
                 */
                private List<ShippingsBean> shippings;
                private List<GoodsBean> goods;

                public String getShop_name() {
                    return shop_name;
                }

                public List<ShippingsBean> getShippings() {
                    return shippings;
                }

                public List<GoodsBean> getGoods() {
                    return goods;
                }

                public static class ShippingsBean {

                    private String dt_id;
                    private String dt_name;
                    private String money;

                    public String getDt_id() {
                        return dt_id;
                    }

                    public String getDt_name() {
                        return dt_name;
                    }

                    public String getMoney() {
                        return money;
                    }
                }

                /**
                 * One goods line. is_mbcoin_buy is a text flag kept beside buy_mbcoin, and the
                 * class does not link the two, so a caller decides which to read.
                 */
                public static class GoodsBean {

                    private String name;
                    private String img_s_url;
                    private String spec_name;
                    /**
                     * nums and price are separate strings, so a caller multiplying them, for
                     * example "3" by "9.90" to get 29.70, must parse both and handle null.
                     */
                    private String nums;
                    private String price;
                    private String is_mbcoin_buy;
                    private String buy_mbcoin;

                    public String getName() {
                        return name;
                    }

                    public String getImg_s_url() {
                        return img_s_url;
                    }

                    public String getSpec_name() {
                        return spec_name;
                    }

                    public String getNums() {
                        return nums;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getIs_mbcoin_buy() {
                        return is_mbcoin_buy;
                    }

                    public String getBuy_mbcoin() {
                        return buy_mbcoin;
                    }
                }
            }
        }
    }
}
