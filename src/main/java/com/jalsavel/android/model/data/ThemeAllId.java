/*
 * Reuses GoodList's shape unchanged: Common's fields plus data.taggoods.goods_ids.
 */
package com.jalsavel.android.model.data;

public class ThemeAllId extends GoodList {
}
