/*
 * Wraps a response whose data holds a list of MessageHomeDataList rows, read as
 * getData().getList(); either level can be null.
 */
package com.jalsavel.android.model;

import java.util.List;

public class MessageHome extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<MessageHomeDataList> list;

        public List<MessageHomeDataList> getList() {
            return list;
        }
    }
}
