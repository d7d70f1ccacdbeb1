/*
 * Lists members under data. Each has a name, mobile, avatar, a type name, an unlimited_type
 * number, two times and a total amount.
 */
package com.jalsavel.android.model;

import java.util.List;

public class ShopNormal extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String member_name;
            private String mobile;
            private String avatar_image_url;
            private String rcom_type_name;
            /**
             * The only int in the row, so an unset value reads as 0 rather than null, and 0 cannot
             * be told apart from an absent value.
             */
            private int unlimited_type;
            /**
             * acttime and u_apply_time are kept as the strings given, with no date parsing here.
             */
            private String acttime;
            private String u_apply_time;
            /**
             * The total stays text; parse it before summing rows, and treat null as its own case.
             */
            private String total_money;

            public String getMember_name() {
                return member_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAvatar_image_url() {
                return avatar_image_url;
            }

            public String getRcom_type_name() {
                return rcom_type_name;
            }

            public int getUnlimited_type() {
                return unlimited_type;
            }

            public String getActtime() {
                return acttime;
            }

            public String getU_apply_time() {
                return u_apply_time;
            }

            public String getTotal_money() {
                return total_money;
            }
        }
    }
}
