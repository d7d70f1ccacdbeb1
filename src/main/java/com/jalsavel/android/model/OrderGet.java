/*
 * Wraps a list of OrderGetDataList rows under data, read as getData().getList(); each level may be
 * null.
 */
package com.jalsavel.android.model;

import java.util.List;

public class OrderGet extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OrderGetDataList> list;

        public List<OrderGetDataList> getList() {
            return list;
        }
    }
}
