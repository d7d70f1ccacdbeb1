/*
 * Response model extending Common whose data carries one record: order id, shop name, mobile,
 * money, memo and mtime. All of them are held as strings, so money and mtime must be parsed before
 * arithmetic or date use. Only getters are exposed.
 */
package com.jalsavel.android.activity.entity;

import com.jalsavel.android.model.Common;

public class RedPackEntity extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_id;
        private String shop_name;
        private String mobile;
        private String money;
        private String memo;
        private String mtime;

        public String getOrder_id() {
            return order_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        public String getMemo() {
            return memo;
        }

        public String getMtime() {
            return mtime;
        }
    }
}
