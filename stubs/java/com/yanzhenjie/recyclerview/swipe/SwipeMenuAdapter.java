// Replacement in stubs/ of the swipe-menu RecyclerView (recyclerview-swipe, 1.0 API), which is not served at a version with the API the app calls:
// written from the app's calls, called members only.
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter whose item views are wrapped in a SwipeMenuLayout, so that the swipe menus of the
 * SwipeMenuRecyclerView's creator can be shown beside them. Subclasses make the content view and
 * the holder, which gets the wrapping layout as its item view.
 */
public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCompatCreateViewHolder(new SwipeMenuLayout(parent, onCreateContentView(parent, viewType)), viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (holder.itemView instanceof SwipeMenuLayout)
            ((SwipeMenuLayout) holder.itemView).bindMenus(holder.getItemViewType());
        super.onBindViewHolder(holder, position, payloads);
    }
}
