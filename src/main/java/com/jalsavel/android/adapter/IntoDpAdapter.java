/*
 * Shows paged shop goods rows built from maps keyed "image_s_url", "name", "buy_count", "price"
 * and "red_mbcoin". addRecyclerData is the only way rows enter: page 1 replaces the held list,
 * other pages append to it, and then the whole list is redrawn. Taps on a row go to the
 * OnClickListener registered through setOnClickListener. That listener receives the tapped view,
 * its position and the adapter's own live list.
 */
package com.jalsavel.android.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalsavel.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IntoDpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty and belongs to the adapter; addAll copies elements in, so later changes to a
     * caller's list do not show here.
     */
    private List<Map<String, Object>> listMap = new ArrayList<>();
    private OnClickListener onClickListener;

    public interface OnClickListener {
        /**
         * The list handed over is the adapter's backing list itself, so the receiver should only
         * read it.
         */
        public void onClick(View view, int position, List<Map<String, Object>> listMap);
    }

    /**
     * Page 1 clears first. Loading 10 items on page 1 and then 10 on page 2 gives 20 rows, and
     * reloading page 1 with 10 gives 10 again. The listMap argument must be non-null because
     * addAll is called on it.
     */
    public void addRecyclerData(List<Map<String, Object>> listMap, int pageindex) {
        if (pageindex == 1) {
            this.listMap.clear();
        }
        this.listMap.addAll(listMap);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listMap.size();
    }

    public View inflate(@NonNull ViewGroup parent, @LayoutRes int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflate(parent, R.layout.idp_fragment_item);
        return new RecyclerHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerHolder recyclerHolder = (RecyclerHolder) holder;
        Map<String, Object> map = listMap.get(position);
        Glide.with(recyclerHolder.itemView.getContext())
                .load(map.get("image_s_url"))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(recyclerHolder.img);
        // A missing key or null value renders as "null" here and in the lines below, since values
        // are joined to strings by concatenation.
        recyclerHolder.name.setText(map.get("name") + "");
        recyclerHolder.num.setText("最近销量:" + map.get("buy_count"));
        recyclerHolder.price1.setText("￥:" + map.get("price"));
        recyclerHolder.price2.setText(map.get("red_mbcoin") + "");
    }

    private class RecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView img;
        TextView name, num, price1, price2;
        RelativeLayout re_content;

        public RecyclerHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            img = (ImageView) itemView.findViewById(R.id.dp_fgt_img);
            name = (TextView) itemView.findViewById(R.id.dp_fgt_name);
            num = (TextView) itemView.findViewById(R.id.dp_fgt_num);
            price1 = (TextView) itemView.findViewById(R.id.dp_fgt_price1);
            price2 = (TextView) itemView.findViewById(R.id.dp_fgt_price2);
            re_content = (RelativeLayout) itemView.findViewById(R.id.re_content);
        }

        @Override
        public void onClick(View view) {
            // setOnClickListener must be called before any row is tapped, because the field is
            // dereferenced without a check.
            onClickListener.onClick(view, getPosition(), listMap);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
