/*
 * Wraps two text amounts under data, cur_mbcoin and m2a_mbcoin. A caller doing arithmetic on them
 * must parse each one and allow for null.
 */
package com.jalsavel.android.model;

public class Mbtxapply extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cur_mbcoin;
        private String m2a_mbcoin;

        public String getCur_mbcoin() {
            return cur_mbcoin;
        }

        public String getM2a_mbcoin() {
            return m2a_mbcoin;
        }
    }
}
