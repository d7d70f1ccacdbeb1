/*
 * Carries one article's title and content, nested as data and then info, so getData().getInfo()
 * needs a null check at each level. The content is a single string kept as given, with no parsing
 * or trimming here.
 */
package com.jalsavel.android.model;

public class MessageDetails extends Common {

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

            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
