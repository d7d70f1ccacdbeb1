/*
 * Carries one content string, nested as data and then info, kept as given; callers must null-check
 * data and info before reading it.
 */
package com.jalsavel.android.model;

public class WebModel extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
