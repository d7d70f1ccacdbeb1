/*
 * Holds a member id, a memtoken string, a name and a mobile number under data, all as text. data
 * is null when nothing was set.
 */
package com.jalsavel.android.model;

public class LogBean extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String member_id;
        /**
         * Stored exactly as given; this class neither checks it nor keeps it anywhere else.
         */
        private String memtoken;
        private String name;
        private String mobile;

        public String getMember_id() {
            return member_id;
        }

        public String getMemtoken() {
            return memtoken;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
