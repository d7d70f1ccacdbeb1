/*
 * Carries one is_fav flag under data as text, so callers compare its string value rather than read
 * a boolean.
 */
package com.jalsavel.android.model;

public class ModelCheck extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String is_fav;

        public String getIs_fav() {
            return is_fav;
        }
    }
}
