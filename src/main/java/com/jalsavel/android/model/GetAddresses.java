/*
 * A response model for a list of addresses. Besides Common's result and msg, data.list holds
 * ListBean entries, each with an id, a contact name, a mobile number, an area and an address as
 * strings. Every value is read through a getter, and none of these classes has a setter.
 */
package com.jalsavel.android.model;

import java.util.List;

public class GetAddresses extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Static, so an instance can be created without an enclosing DataBean.
         */
        public static class ListBean {

            private String addr_id;
            private String name;
            private String mobile;
            private String area;
            private String addr;

            public String getAddr_id() {
                return addr_id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getArea() {
                return area;
            }

            public String getAddr() {
                return addr;
            }
        }
    }
}
