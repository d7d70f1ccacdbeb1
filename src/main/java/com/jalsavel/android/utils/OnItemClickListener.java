/*
 * Single-method callback that hands an implementer a clicked item's index.
 */
package com.jalsavel.android.utils;

public interface OnItemClickListener {

    void onItemClick(int index);

}
