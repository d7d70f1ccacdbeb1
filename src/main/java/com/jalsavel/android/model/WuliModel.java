/*
 * Carries one result_text string under data; data is null when nothing was set.
 */
package com.jalsavel.android.model;

public class WuliModel extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String result_text;

        public String getResult_text() {
            return result_text;
        }
    }
}
