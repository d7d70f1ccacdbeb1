/*
 * A BottomDataList entry that also carries two read-only string fields, is_mbcoin_buy and
 * buy_mbcoin.
 */
package com.jalsavel.android.model.data;

public class HomeTypeModelDataGoodsList extends BottomDataList {

    private String is_mbcoin_buy;
    private String buy_mbcoin;

    public String getIs_mbcoin_buy() {
        return is_mbcoin_buy;
    }

    public String getBuy_mbcoin() {
        return buy_mbcoin;
    }
}
