/*
 * One order summary row: id, shop name and logo, payment status name, amount, creation time,
 * received status, and a consignee whose only field is a name.
 */
package com.jalsavel.android.model;

public class OrderGetDataList {

    private String order_id;
    private String shop_name;
    private String shop_logo_s_url;
    private String pay_status_name;
    /**
     * The amount stays text, so it must be parsed before any sum and null must be handled.
     */
    private String cur_amount;
    private String createtime;
    private String received_status;
    /**
     * A nested object, so getConsignee().getName() needs a null check on the consignee first.
     */
    private ConsigneeBean consignee;

    public String getOrder_id() {
        return order_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo_s_url() {
        return shop_logo_s_url;
    }

    public String getPay_status_name() {
        return pay_status_name;
    }

    public String getCur_amount() {
        return cur_amount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getReceived_status() {
        return received_status;
    }

    public ConsigneeBean getConsignee() {
        return consignee;
    }

    public static class ConsigneeBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
