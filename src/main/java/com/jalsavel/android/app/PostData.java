/*
 * Holds the shared string constants the app's network code uses when building POST requests. Most
 * fields hold a string equal to their own name and serve as form keys. A few hold values instead,
 * such as the client name, page sizes, payment and account-type values, and the key appended to
 * request signatures. Every field is public, static and not final, so an assignment anywhere
 * changes what all later requests send. The collection fragments read client, android, member_id,
 * memtoken, page_index, page_size, page_size_num, sign and key to build and sign their list
 * requests.
 */
package com.jalsavel.android.app;

/**
 * 提交数据常量
 */

public class PostData {
    public static String mobile = "mobile";
    /*用户登陆*/
    public static String password = "password";
    /*注册类型 */
    public static String s_type = "s_type";

    public static String password_confirm = "password_confirm";
    public static String vcode = "vcode";
    public static String re_code = "re_code";
    public static String user_id = "user_id";

    public static String consignee = "consignee";
    public static String user_name = "user_name";
    public static String name = "name";
    public static String p_description = "p_description";
    public static String to_user = "to_user";
    public static String points = "points";
    public static String sex = "sex";
    public static String province = "province";
    public static String city = "city";
    public static String district = "district";
    public static String address = "address";
    public static String head_pic="head_pic";
    public static String goods_id = "goods_id";
    public static String cate_id = "cate_id";
    public static String sort = "sort";
    public static String sort_asc="sort_asc";
    public static String sales="sales";
    public static String price = "price";
    public static String bank_account = "bank_account";
    public static String bank_name = "bank_name";
    public static String bank_address = "bank_address";
    public static String alipay_account = "alipay_account";
    public static String alipay_name = "alipay_name";
    public static String alipay_no = "alipay_no";
    public static String alipay = "alipay";
    public static String weixin_account = "weixin_account";
    public static String num = "num";
    public static String goods_spec = "goods_spec";
    public static String cart_select = "cart_select";
    public static String cart_id = "cart_id";
    public static String address_id = "address_id";
    public static String user_note = "user_note";
    public static String is_pay_points = "is_pay_points";
    public static String w_type="w_type";
    public static String order_id = "order_id";
    public static String p = "p";
    public static String supplier_id = "supplier_id";
    public static String keyword = "keyword";
    public static String zipcode = "zipcode";
    public static String cdate = "cdate";
    public static String device_type = "device_type";
    public static String client = "client";
    public static String sign = "sign";
    /**
     * The collection fragments do not send this as a field. They append it as the last piece of
     * the string passed to MD5.GetMD5Code for the sign parameter, so any change here changes every
     * signature they compute.
     */
    public static String key = "YOUR_API_KEY";
    public static String member_id = "member_id";
    public static String memtoken = "memtoken";
    /**
     * Used twice per list request: as the value of the client parameter and as the first piece of
     * the signed string.
     */
    public static String android = "android";
    public static String log_id = "log_id";
    public static String direction = "direction";
    public static String in = "in";
    public static String out = "out";
    public static String page_index = "page_index";
    public static String page_size = "page_size";
    /**
     * Sent as page_size and also concatenated into the sign input, so the requested page size and
     * the signed value stay in step; with this value each page asks for 10 rows.
     */
    public static String page_size_num = "10";
    /**
     * Holds 1000 as a string; like page_size_num it is a value, not a key.
     */
    public static String page_size_numBig = "1000";
    public static String red_mbcoin = "red_mbcoin";
    public static String orderby = "orderby";
    /**
     * desc and asc are value strings equal to their names, placed next to the orderby key.
     */
    public static String desc = "desc";
    public static String asc = "asc";
    public static String filter = "filter";
    public static String buy_count = "buy_count";
    public static String last_modify = "last_modify";
    public static String product_id = "product_id";
    public static String obj_ident = "obj_ident";
    public static String coord = "coord";
    public static String cat_id = "cat_id";
    public static String shop_id = "shop_id";
    public static String money="money";
    /*充值*/
    public static String pay_app_id="pay_app_id";
    /**
     * Holds the value beecloud, not a key equal to its name as most fields here do.
     */
    public static String pay_type="beecloud";
    public static String node_id="node_id";
    public static String article_id="article_id";
    /*提绑定卡*/
    public static String bank_accname="bank_accname";
    public static String bank_card="bank_card";
    public static String wabao="wabao";
    public static String mbtxpwd="mbtxpwd";
    /**
     * Holds the value bindtxcard rather than its own name.
     */
    public static String type_register="bindtxcard";
    public static String acc_type="acc_type";
    /**
     * These three hold the values bank, wabao and alipay, not their own names.
     */
    public static String acc_type_data="bank";
    public static String acc_type_wabao="wabao";
    public static String acc_type_alipay="alipay";
    public static String accname="accname";
    public static String account="account";
    public static String memo="memo";
    /*提现*/
    public static String biz_type="biz_type";
    public static String field="field";
    public static String value="value";
    public static String addr="addr";
    public static String addr_id="addr_id";
    public static String area="area";
    public static String  is_default="is_default";

    public static String job="job";
    /*城市合伙人/申请*/
    public static String order_type="order_type";
    public static String shop_type="shop_type";
    public static String dt_ids="dt_ids";
    public static String use_mbcoin="use_mbcoin";
    /*配送处/申请*/
    public static String shop_ids="shop_ids";
    /*商家入駐*/
    public static String image_file="image_file";
    public static String adminpwd="adminpwd";
    /*添加/修改 商家入駐信息*/
    public static String  logo_image="logo_image";
    public static String sfz_image="sfz_image";
    public static String shop_name="shop_name";
    public static String biz_time="biz_time";
    public static String dis_percent="dis_percent";
    public static String intro="intro";
    public static String tel="tel";
    public static String biz_image="biz_image";
    public static String biz_licno="biz_licno";
    public static String sign_image="sign_image";
    /*省级代理申请*/

    public static String red_dis_percent="red_dis_percent";
    public static String level="level";
    public static String type="type";
    public static String date_type="date_type";
    public static String order_ids="order_ids";
    public static String rcom_number="rcom_number";
    public static String status="status";
    public static String logi_corp="logi_corp";
    public static String logi_no="logi_no";
    public static String unlimited_type="unlimited_type";
    public static String u_member="u_member";
}
