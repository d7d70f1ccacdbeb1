/*
 * Shows each sub-category's converted name in a list. A tap on a name starts
 * LineShopDetailsActivity with that sub-category's cat_id and cat_name. The list is kept by
 * reference from the constructor, and binding reads it by position.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.activity.search.LineShopDetailsActivity;
import com.jalsavel.android.model.GetcatlistDataCatsAubs;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.List;

/**
 * Sub-categories of the chosen shop category; a tap lists the shops of that sub-category.
 */
public class SearchRightAdapter extends RecyclerView.Adapter<SearchRightAdapter.DefaultViewHolder> {

    private List<GetcatlistDataCatsAubs> titles;
    private Context mcontext;

    public SearchRightAdapter(List<GetcatlistDataCatsAubs> titles, Context context) {
        this.titles = titles;
        this.mcontext = context;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; mcontext is used only for text conversion and for
        // starting the activity.
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_right, parent, false));
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        holder.te_search_right_name.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, titles.get(position).getCat_name()));
        // Only the name TextView takes clicks, not the whole row.
        holder.te_search_right_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, LineShopDetailsActivity.class);
                intent.putExtra("cat_id", titles.get(position).getCat_id());
                // The extra carries the raw cat_name, not the converted text shown on screen.
                intent.putExtra("cat_name", titles.get(position).getCat_name());
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return titles.size();
    }

    /**
     * Holds the single name view, found once per holder.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        TextView te_search_right_name;

        DefaultViewHolder(View itemView) {
            super(itemView);
            te_search_right_name = (TextView) itemView.findViewById(R.id.te_search_right_name);
        }
    }
}
