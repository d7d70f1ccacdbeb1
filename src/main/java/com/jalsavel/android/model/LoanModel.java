/*
 * Wraps a response whose data holds a list of LoanModelDataList shop entries, read as
 * getData().getList().
 */
package com.jalsavel.android.model;

import java.util.List;

public class LoanModel extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<LoanModelDataList> list;

        public List<LoanModelDataList> getList() {
            return list;
        }
    }
}
