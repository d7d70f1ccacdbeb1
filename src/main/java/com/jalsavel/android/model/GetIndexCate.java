/*
 * Wraps a response whose data holds a list of banner entries, read as getData().getBanner();
 * nothing here assigns either level, so each can be null.
 */
package com.jalsavel.android.model;

import com.jalsavel.android.model.data.GetIndexCateDataBanner;

import java.util.List;

public class GetIndexCate extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GetIndexCateDataBanner> banner;

        public List<GetIndexCateDataBanner> getBanner() {
            return banner;
        }
    }
}
