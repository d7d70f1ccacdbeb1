/*
 * Response model for a list of goods ids: Common's fields plus data.taggoods.goods_ids, reached
 * through two nested holder classes. Each getter returns null when its level was never set, so
 * callers walk the chain with checks.
 */
package com.jalsavel.android.model.data;

import com.jalsavel.android.model.Common;

import java.util.List;

public class GoodList extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private TaggoodsBean taggoods;

        public TaggoodsBean getTaggoods() {
            return taggoods;
        }

        public static class TaggoodsBean {

            private List<String> goods_ids;

            public List<String> getGoods_ids() {
                return goods_ids;
            }
        }
    }
}
