/*
 * Shows a paged list of goods below one header row, with each goods item held as a map of field
 * names to values. Callers push pages through addRecyclerData: page 1 replaces the data, later
 * pages append. Row positions are shifted by one throughout, because row 0 is the header. Binding
 * reads listMap at position - 1, and clicks report the list index rather than the row. A tap on a
 * goods row calls the OnClickListener set through setOnClickListener with that index and the live
 * list.
 */
package com.jalsavel.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalsavel.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type values. onCreateViewHolder relies on TYPE_0 being 0 and TYPE_1 being 1.
     */
    private final int TYPE_0 = 0x00;
    private final int TYPE_1 = 0x01;
    /**
     * Created once in the constructor and reused, so it is never null. Pages are added to this
     * list rather than replacing it.
     */
    private List<Map<String, Object>> listMap;
    /**
     * Must be set before any goods row is tapped, because RecyclerHolder.onClick calls it without
     * a null check.
     */
    private OnClickListener onClickListener;

    public GoodsAdapter() {
        listMap = new ArrayList<>();
    }

    /**
     * pageIndex 1 starts over; any other value appends. Example: page 1 with 10 goods, then page 2
     * with 10, gives 20 goods and 21 rows. Sending page 1 again drops back to 10 goods and 11
     * rows.
     */
    public void addRecyclerData(List<Map<String, Object>> listMap, int pageIndex) {
        if (pageIndex == 1) {
            this.listMap.clear();
        }
        this.listMap.addAll(listMap);
        // A full refresh, so every visible row is rebound after each page.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than the goods, for the header at position 0.
        return listMap.size() + 1;
    }

    /**
     * Inflates without attaching, so RecyclerView can add the view itself while the parent's
     * layout params still apply.
     */
    public View inflate(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets TYPE_0. The goods follow it, so listMap.get(0) is at position 1.
        return position == 0 ? TYPE_0 : TYPE_1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // viewType is passed in as if it were a position. Since TYPE_0 is 0 and TYPE_1 is 1,
        // getItemViewType maps 0 back to TYPE_0 and 1 to TYPE_1.
        int type = getItemViewType(viewType);
        View itemView;
        switch (type) {
            case TYPE_0:
                itemView = inflate(parent, R.layout.recommend_item);
                holder = new RecommendHolder(itemView);
                break;
            case TYPE_1:
                itemView = inflate(parent, R.layout.recycler_item);
                holder = new RecyclerHolder(itemView);
                break;
            // getItemViewType returns only TYPE_0 or TYPE_1, so this branch cannot be reached.
            default:
                throw new IllegalArgumentException("Wrong type!");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_0:
                // The header binds no data; it shows its layout as inflated.
                break;
            case TYPE_1:
                onBindRecyclerHolder(((RecyclerHolder) holder), position);
                break;
        }
    }

    private void onBindRecyclerHolder(RecyclerHolder holder, int position) {
        // Row n shows goods n - 1. Example: row 1 shows listMap.get(0), and the last row,
        // listMap.size(), shows the last goods.
        Map<String, Object> map = listMap.get(position - 1);
        // The image_m_url value is loaded at high priority with full disk caching, showing the
        // launcher icon while loading and on failure.
        Glide.with(holder.itemView.getContext()).load(map.get("image_m_url")).placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.goodsImg);
        // The "" + concatenation turns a missing key or a null value into the text "null" instead
        // of throwing.
        holder.goodsName.setText("" + map.get("name"));
        // Matches whether the value is stored as Boolean true or as the string "true". Any other
        // value, including a missing key, gives the second label.
        if (TextUtils.equals("true", "" + map.get("is_brand_goods"))) {
            holder.goodsType.setText("品牌");
        } else {
            holder.goodsType.setText("不是品牌");
        }
        // Same test on is_mbcoin_buy: only a true value gives the first label.
        if (TextUtils.equals("true", "" + map.get("is_mbcoin_buy"))) {
            holder.goodsBy.setText("包邮");
        } else {
            holder.goodsBy.setText("不包邮");
        }
        // The sales count is appended to a fixed prefix. A missing value shows as "null".
        holder.goodsNum.setText("最近月销量" + map.get("buy_count"));
        // Price and red_mbcoin are shown exactly as their map values print, with no formatting.
        holder.goodsPrice.setText(map.get("price")+"");
        holder.goodsRate.setText(map.get("red_mbcoin")+"");
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Receives the tapped view, the goods' index in the list and the adapter's list itself.
     */
    public interface OnClickListener {
        void onClick(View view, int position, List<Map<String, Object>> dataList);
    }

    private class RecyclerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView goodsImg;
        TextView goodsName, goodsType, goodsBy, goodsNum, goodsPrice, goodsRate;

        public RecyclerHolder(View itemView) {
            super(itemView);
            goodsImg = (ImageView) itemView.findViewById(R.id.goods_img);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            goodsType = (TextView) itemView.findViewById(R.id.goods_type);
            goodsBy = (TextView) itemView.findViewById(R.id.goods_by);
            goodsNum = (TextView) itemView.findViewById(R.id.goods_num);
            goodsPrice = (TextView) itemView.findViewById(R.id.goods_price);
            goodsRate = (TextView) itemView.findViewById(R.id.goods_rate);
            // Set once per holder. Because the handler reads the holder's position on each tap,
            // recycled holders still report the row they currently show.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener gets the live list, so it sees later pages appended by addRecyclerData.
            // The position is the goods' index in that list, one less than the row's.
            onClickListener.onClick(view, getPosition() - 1, listMap);
        }

    }

    /**
     * The header holder keeps no view references, since nothing is bound into it.
     */
    private class RecommendHolder extends RecyclerView.ViewHolder {

        public RecommendHolder(View itemView) {
            super(itemView);
        }
    }

}
