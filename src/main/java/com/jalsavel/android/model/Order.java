/*
 * Wraps a response whose data holds a list of OrderDataList entries, read as getData().getList();
 * data and the list may each be null.
 */
package com.jalsavel.android.model;

import com.jalsavel.android.model.data.OrderDataList;

import java.util.List;

public class Order extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OrderDataList> list;

        public List<OrderDataList> getList() {
            return list;
        }
    }
}
