/*
 * Carries two text amounts under data, cur_adv and freez_adv. Any figure a caller forms from them,
 * such as their sum, needs both parsed first.
 */
package com.jalsavel.android.model;

public class RedPackage extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cur_adv;
        private String freez_adv;

        public String getCur_adv() {
            return cur_adv;
        }

        public String getFreez_adv() {
            return freez_adv;
        }
    }
}
