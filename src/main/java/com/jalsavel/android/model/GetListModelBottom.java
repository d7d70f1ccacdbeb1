/*
 * Holds a list of goods rows under data. Each row reuses the goods and count fields of
 * BottomDataList and adds a brand flag kept as raw text.
 */
package com.jalsavel.android.model;

import com.jalsavel.android.model.data.BottomDataList;

import java.util.List;

public class GetListModelBottom extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends BottomDataList {

            /**
             * Held as a String rather than a boolean, so callers compare its text and must allow
             * for null.
             */
            private String is_brand_goods;

            public String getIs_brand_goods() {
                return is_brand_goods;
            }
        }
    }
}
