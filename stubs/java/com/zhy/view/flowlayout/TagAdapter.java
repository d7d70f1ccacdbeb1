// Replacement in stubs/ of the zhy flow layout, which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.zhy.view.flowlayout;

import android.view.View;

/** Makes the view of each tag of a TagFlowLayout from its data. */
public abstract class TagAdapter<T> {
    private final T[] datas;

    public TagAdapter(T[] datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return datas.length;
    }

    View getView(FlowLayout parent, int position) {
        return getView(parent, position, datas[position]);
    }
}
