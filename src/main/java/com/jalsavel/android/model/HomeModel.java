/*
 * Holds a list of groups under data, each pairing one picture with its own list of goods.
 */
package com.jalsavel.android.model;

import com.jalsavel.android.model.data.GetIndexCateDataBanner;

import java.util.List;

public class HomeModel extends Common {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each entry ties one banner-shaped picture to its goods list, so the two are read
         * together per entry.
         */
        private List<PicgoodsBean> picgoods;

        public List<PicgoodsBean> getPicgoods() {
            return picgoods;
        }

        public static class PicgoodsBean {

            private PicBean pic;
            private List<GoodsListBean> goods_list;

            public PicBean getPic() {
                return pic;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            /**
             * Empty subclass, so a picture carries exactly the fields of GetIndexCateDataBanner.
             */
            public static class PicBean extends GetIndexCateDataBanner {
            }

            /**
             * Empty subclass that reuses the id, name, image address and price of
             * GoodsInfoDataList.
             */
            public static class GoodsListBean extends GoodsInfoDataList {
            }
        }
    }
}
