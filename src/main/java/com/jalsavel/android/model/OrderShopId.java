/*
 * Carries a list of order ids as plain strings under data, read as getData().getOrders(); data and
 * the list may each be null.
 */
package com.jalsavel.android.model;

import java.util.List;

public class OrderShopId extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String> orders;

        public List<String> getOrders() {
            return orders;
        }
    }
}
