/*
 * A full member profile: identity and contact fields, address parts, rcom fields, comer_area
 * fields, bank and alipay fields, and an optional nested shop. It and ShopBean both implement
 * Serializable, so a member can pass whole through Java serialization with its shop included.
 * Every field except unlimited_type is a String, so flags and statuses are compared as text and
 * may be null.
 */
package com.jalsavel.android.model.data;

import java.io.Serializable;

public class GetUserinfoDataMember implements Serializable {

    private String name;
    private String nickname;
    private String mobile;
    private String email;
    private String tel;
    private String sex;
    private String area;
    private String avatar_image_url;
    private String rcom_url;
    private String rcom_type;
    private String p_member_name;
    private String unionid;
    /**
     * has_shop is a text flag held apart from shop, and the class does not keep them in step. A
     * caller should null-check shop even when has_shop looks set.
     */
    private String has_shop;
    private ShopBean shop;
    private String is_areacomer;
    private String ca_apply_status;
    private String addr_prov;
    private String addr_city;
    private String addr_area;
    private String comer_area;
    private String comer_area_grade;
    private String comer_area_job;
    private String comer_area_stockright;
    /**
     * An int, so it is 0 when never set and cannot be null, unlike the String fields. ShopNormal
     * rows carry a field of the same name, also as an int.
     */
    private int unlimited_type;
    private String unlimited_apply_status;
    private String alipay_no;
    private String bank_name;
    private String bank_sub_name;
    private String bank_accname;
    private String bank_card;
    private String wabao;

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getTel() {
        return tel;
    }

    public String getSex() {
        return sex;
    }

    public String getArea() {
        return area;
    }

    public String getAvatar_image_url() {
        return avatar_image_url;
    }

    public String getRcom_url() {
        return rcom_url;
    }

    public String getRcom_type() {
        return rcom_type;
    }

    public String getP_member_name() {
        return p_member_name;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getHas_shop() {
        return has_shop;
    }

    public ShopBean getShop() {
        return shop;
    }

    public String getIs_areacomer() {
        return is_areacomer;
    }

    public String getCa_apply_status() {
        return ca_apply_status;
    }

    public String getAddr_prov() {
        return addr_prov;
    }

    public String getAddr_city() {
        return addr_city;
    }

    public String getAddr_area() {
        return addr_area;
    }

    public String getComer_area() {
        return comer_area;
    }

    public String getComer_area_grade() {
        return comer_area_grade;
    }

    public String getComer_area_job() {
        return comer_area_job;
    }

    public String getComer_area_stockright() {
        return comer_area_stockright;
    }

    public int getUnlimited_type() {
        return unlimited_type;
    }

    public String getUnlimited_apply_status() {
        return unlimited_apply_status;
    }

    public String getAlipay_no() {
        return alipay_no;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_sub_name() {
        return bank_sub_name;
    }

    public String getBank_accname() {
        return bank_accname;
    }

    public String getBank_card() {
        return bank_card;
    }

    public String getWabao() {
        return wabao;
    }

    /**
     * Must stay Serializable: the member holds it in a field, and serializing a member with a
     * non-null shop would otherwise throw NotSerializableException.
     */
    public static class ShopBean implements Serializable {

        private String shop_id;
        private String shop_name;
        private String approve_status;
        /**
         * Kept as text, as in Getinfo's info, so parse it before any arithmetic.
         */
        private String red_dis_percent;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getApprove_status() {
            return approve_status;
        }

        public String getRed_dis_percent() {
            return red_dis_percent;
        }
    }
}
