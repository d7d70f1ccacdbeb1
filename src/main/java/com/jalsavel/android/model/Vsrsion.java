/*
 * Carries ver, info and popstatus under data as text. Comparing ver with another version string
 * needs parsing, which this class does not do.
 */
package com.jalsavel.android.model;

public class Vsrsion extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ver;
        private String info;
        private String popstatus;

        public String getVer() {
            return ver;
        }

        public String getInfo() {
            return info;
        }

        public String getPopstatus() {
            return popstatus;
        }
    }
}
