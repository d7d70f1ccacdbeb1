/*
 * Adds nothing to BottomModelDataList; it only gives these list entries their own type.
 */
package com.jalsavel.android.model;

import com.jalsavel.android.model.data.BottomModelDataList;

public class EarrinShouyiDataList extends BottomModelDataList {
}
