/*
 * Wraps a list of ShopStoreDataList shops under data, read as getData().getList(); each level may
 * be null.
 */
package com.jalsavel.android.model;

import java.util.List;

public class ShopStore extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ShopStoreDataList> list;

        public List<ShopStoreDataList> getList() {
            return list;
        }
    }
}
