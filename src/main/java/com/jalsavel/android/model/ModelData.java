/*
 * Carries one image_id under data as text; a null data or id means no value was set.
 */
package com.jalsavel.android.model;

public class ModelData extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String image_id;

        public String getImage_id() {
            return image_id;
        }
    }
}
