/*
 * Response model holding Common's fields plus a data object whose cats list gives one
 * GetcatlistDataCats per category.
 */
package com.jalsavel.android.model.data;

import com.jalsavel.android.model.Common;

import java.util.List;

public class Getcatlist extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GetcatlistDataCats> cats;

        public List<GetcatlistDataCats> getCats() {
            return cats;
        }
    }
}
