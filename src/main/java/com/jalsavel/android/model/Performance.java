/*
 * Carries four text figures under data: red_index_number, order_amount, open_shop_num and
 * ruser_count. None is parsed here, so a caller that shows or sums them must convert each one and
 * decide what null means.
 */
package com.jalsavel.android.model;

public class Performance extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String red_index_number;
        private String order_amount;
        private String open_shop_num;
        private String ruser_count;

        public String getRed_index_number() {
            return red_index_number;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOpen_shop_num() {
            return open_shop_num;
        }

        public String getRuser_count() {
            return ruser_count;
        }
    }
}
