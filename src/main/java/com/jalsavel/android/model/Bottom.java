/*
 * A response model that adds a data object to Common's result and msg. The data's list holds
 * BottomDataList entries, and only getters are exposed.
 */
package com.jalsavel.android.model;

import com.jalsavel.android.model.data.BottomDataList;

import java.util.List;

public class Bottom extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BottomDataList> list;

        public List<BottomDataList> getList() {
            return list;
        }
    }
}
