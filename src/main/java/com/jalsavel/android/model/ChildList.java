/*
 * A response model that adds a data object to Common's result and msg. Its child_list holds
 * ChildListDataChildList entries, readable through getters only.
 */
package com.jalsavel.android.model;

import com.jalsavel.android.model.data.ChildListDataChildList;

import java.util.List;

public class ChildList extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ChildListDataChildList> child_list;

        public List<ChildListDataChildList> getChild_list() {
            return child_list;
        }
    }
}
