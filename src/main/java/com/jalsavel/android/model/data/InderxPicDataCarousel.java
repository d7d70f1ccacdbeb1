/*
 * Adds nothing to GetIndexCateDataBanner and gives the same shape its own type.
 */
package com.jalsavel.android.model.data;

public class InderxPicDataCarousel extends GetIndexCateDataBanner {
}
