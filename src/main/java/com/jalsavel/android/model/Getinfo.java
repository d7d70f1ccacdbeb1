/*
 * Describes one shop's details, nested as data, then info, then the fields. HasShop and ModelShare
 * extend this class and so read the same shape. Every field is a String, numbers and percentages
 * included, so a caller parses them itself and must handle null or non-numeric text. Nothing in
 * these classes writes a field, so each level stays null unless it is filled from outside by
 * reflection.
 */
package com.jalsavel.android.model;

public class Getinfo extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null when no info object was set, so getData().getInfo() needs a null check on both
         * levels.
         */
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {

            private String shop_id;
            private String shop_name;
            private String shop_type;
            /**
             * Image addresses are stored exactly as given; nothing here checks or completes them.
             */
            private String logo_s_url;
            private String sign_m_url;
            private String biz_m_url;
            private String sfz_m_url;
            private String tel;
            private String biz_time;
            /**
             * Kept as text, so using it as a number needs a parse that fails on null or
             * non-numeric text.
             */
            private String red_dis_percent;
            private String online_share_intro;
            private String offline_share_intro;
            /**
             * Sales and order counts are text, so a caller must treat "0" and null as different
             * cases.
             */
            private String monthly_sales;
            private String curmonth_sales;
            private String order_count;
            private String prov;
            private String city;
            private String area;
            private String addr;
            /**
             * Distance is text with no unit fixed here; any formatting or comparison is left to
             * the caller.
             */
            private String distance;

            public String getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getShop_type() {
                return shop_type;
            }

            public String getLogo_s_url() {
                return logo_s_url;
            }

            public String getSign_m_url() {
                return sign_m_url;
            }

            public String getBiz_m_url() {
                return biz_m_url;
            }

            public String getSfz_m_url() {
                return sfz_m_url;
            }

            public String getTel() {
                return tel;
            }

            public String getBiz_time() {
                return biz_time;
            }

            public String getRed_dis_percent() {
                return red_dis_percent;
            }

            public String getOnline_share_intro() {
                return online_share_intro;
            }

            public String getOffline_share_intro() {
                return offline_share_intro;
            }

            public String getMonthly_sales() {
                return monthly_sales;
            }

            public String getCurmonth_sales() {
                return curmonth_sales;
            }

            public String getOrder_count() {
                return order_count;
            }

            public String getProv() {
                return prov;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAddr() {
                return addr;
            }

            public String getDistance() {
                return distance;
            }
        }
    }
}
