/*
 * Wraps a response whose data holds a list of HomeTypeModelDataGoodsList entries, read as
 * getData().getList(); data and the list can each be null.
 */
package com.jalsavel.android.model;

import com.jalsavel.android.model.data.HomeTypeModelDataGoodsList;

import java.util.List;

public class HomeTypeModel extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HomeTypeModelDataGoodsList> list;

        public List<HomeTypeModelDataGoodsList> getList() {
            return list;
        }
    }
}
