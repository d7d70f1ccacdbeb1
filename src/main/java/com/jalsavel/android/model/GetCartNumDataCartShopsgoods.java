/*
 * A cart goods entry: everything from ShopOrderModel's GoodsBean, plus obj_ident and red_mbcoin.
 */
package com.jalsavel.android.model;

public class GetCartNumDataCartShopsgoods extends ShopOrderModel.DataBean.CartBean.ShopsBean.GoodsBean {

    private String obj_ident;
    private String red_mbcoin;

    public String getObj_ident() {
        return obj_ident;
    }

    public String getRed_mbcoin() {
        return red_mbcoin;
    }
}
