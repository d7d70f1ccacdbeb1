/*
 * One shop inside the cart, with its id and name, its subtotal and quantity, its mbcoin fields and
 * its goods list. chexBox is the only field with a setter, and it starts true for every new
 * instance. So it holds state that can change locally, while the other values are only read.
 */
package com.jalsavel.android.model;

import java.util.List;

public class GetCartNumDataCartShops {

    private boolean chexBox = true;
    private String shop_id;
    private String shop_name;
    private String subtotal;
    private String items_quantity;
    private String is_mbcoin_buy;
    private String buy_mbcoin;
    private String user_return_mbcoin;
    private List<GetCartNumDataCartShopsgoods> goods;

    public boolean getChexBox() {
        return chexBox;
    }

    public void setChexBox(boolean chexBox) {
        this.chexBox = chexBox;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getItems_quantity() {
        return items_quantity;
    }

    public String getIs_mbcoin_buy() {
        return is_mbcoin_buy;
    }

    public String getBuy_mbcoin() {
        return buy_mbcoin;
    }

    public String getUser_return_mbcoin() {
        return user_return_mbcoin;
    }

    public List<GetCartNumDataCartShopsgoods> getGoods() {
        return goods;
    }
}
