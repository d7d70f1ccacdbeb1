/*
 * Three-level tree of named places. Each top entry holds a list of CityBean, and each CityBean
 * holds a list of AreaBean, all labelled by local_name.
 */
package com.jalsavel.android.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {

    private String local_name;
    private List<CityBean> items;

    public List<CityBean> getItems() {
        return items;
    }

    /**
     * The picker calls this for each top-level row's text, so it returns local_name unchanged,
     * null included.
     */
    @Override
    public String getPickerViewText() {
        return local_name;
    }

    /**
     * Does not implement IPickerViewData, so its label is read through getLocal_name.
     */
    public static class CityBean {

        private String local_name;
        private List<AreaBean> items;

        public String getLocal_name() {
            return local_name;
        }

        public List<AreaBean> getItems() {
            return items;
        }
    }

    public static class AreaBean {

        private String local_name;

        public String getLocal_name() {
            return local_name;
        }
    }
}
