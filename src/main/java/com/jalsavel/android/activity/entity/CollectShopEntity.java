/*
 * Response model extending Common whose data holds a list of ListBean entries. ListBean adds
 * nothing to CollectionShopDataList, so each entry has exactly that class's fields.
 */
package com.jalsavel.android.activity.entity;

import com.jalsavel.android.model.Common;
import com.jalsavel.android.model.data.CollectionShopDataList;

import java.util.List;

public class CollectShopEntity extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends CollectionShopDataList {
        }
    }
}
