/*
 * Single-method callback that hands an implementer the index of a selected item.
 */
package com.jalsavel.android.pickerview;

public interface LoopListener {
    public void onItemSelect(int index);
}
