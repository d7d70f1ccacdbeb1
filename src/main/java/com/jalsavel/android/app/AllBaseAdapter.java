/*
 * An abstract RecyclerView adapter that stores only the context. Subclasses keep their own data
 * and define how a new list replaces it.
 */
package com.jalsavel.android.app;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView适配器基类，列表由子类自己保存
 */
public abstract class AllBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;

    public AllBaseAdapter(List<T> dataList, Context context) {
        this.context = context;
    }

    public abstract void notifyDataSetChanged(List<T> dataList);
}
