/*
 * Adds buy_count and red_mbcoin text to the goods fields of GoodsInfoDataList. GetListModelBottom
 * rows extend it further.
 */
package com.jalsavel.android.model.data;

import com.jalsavel.android.model.GoodsInfoDataList;

public class BottomDataList extends GoodsInfoDataList {

    private String buy_count;
    private String red_mbcoin;

    public String getBuy_count() {
        return buy_count;
    }

    public String getRed_mbcoin() {
        return red_mbcoin;
    }
}
