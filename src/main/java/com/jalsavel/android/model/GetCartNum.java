/*
 * A response model for the cart. data.cart holds the list of shops and the cart-wide totals:
 * subtotal, total_buy_mbcoin, user_return_mbcoin, items_quantity and items_count. Every total is a
 * string, so callers must parse it before any arithmetic.
 */
package com.jalsavel.android.model;

import java.util.List;

public class GetCartNum extends Common {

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

            /**
             * One entry per shop; each entry carries its own goods and its own subtotals.
             */
            private List<GetCartNumDataCartShops> shops;
            private String subtotal;
            private String total_buy_mbcoin;
            private String user_return_mbcoin;
            private String items_quantity;
            private String items_count;

            public List<GetCartNumDataCartShops> getShops() {
                return shops;
            }

            public String getSubtotal() {
                return subtotal;
            }

            public String getTotal_buy_mbcoin() {
                return total_buy_mbcoin;
            }

            public String getUser_return_mbcoin() {
                return user_return_mbcoin;
            }

            public String getItems_quantity() {
                return items_quantity;
            }

            public String getItems_count() {
                return items_count;
            }
        }
    }
}
