/*
 * Wraps a response whose data holds a carousel list of InderxPicDataCarousel entries; nothing here
 * assigns data or carousel, so both can be null.
 */
package com.jalsavel.android.model;

import com.jalsavel.android.model.data.InderxPicDataCarousel;

import java.util.List;

public class InderxPic extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<InderxPicDataCarousel> carousel;

        public List<InderxPicDataCarousel> getCarousel() {
            return carousel;
        }
    }
}
