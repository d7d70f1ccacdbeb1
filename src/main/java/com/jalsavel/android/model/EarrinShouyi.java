/*
 * A response model that adds to Common a data object with a list of EarrinShouyiDataList entries.
 */
package com.jalsavel.android.model;

import java.util.List;

public class EarrinShouyi extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<EarrinShouyiDataList> list;

        public List<EarrinShouyiDataList> getList() {
            return list;
        }
    }
}
