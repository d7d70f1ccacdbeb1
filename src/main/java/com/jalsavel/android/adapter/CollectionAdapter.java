/*
 * Binds a list of favourited goods (CollectListDataGoods) to RecyclerView rows inflated from
 * item_home_type, showing each item's image, name and member price. The same list reference goes
 * both to AllBaseAdapter and to the titles field, and getItemCount and onBindViewHolder read that
 * field by position. The click listener set on the adapter is handed to each DefaultViewHolder
 * during binding, and the holder reports the clicked row's adapter position to it.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalsavel.android.R;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.model.data.CollectListDataGoods;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

/**
 * Description: 收藏商品Adapter
 */
public class CollectionAdapter extends AllBaseAdapter<CollectListDataGoods, CollectionAdapter.DefaultViewHolder> {
    /**
     * Holds the list object the caller passed in, so later changes to that list show up in
     * getItemCount once the RecyclerView is told to refresh.
     */
    private List<CollectListDataGoods> titles;
    Context mcontext;
    private OnItemClickListener mOnItemClickListener;

    public CollectionAdapter(List<CollectListDataGoods> titles, Context context) {
        super(titles,context);
        this.titles = titles;
        this.mcontext = context;
    }

    /**
     * Only stored here; holders receive it in onBindViewHolder, so rows already bound keep their
     * earlier listener until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder and titles.get
        // is never reached on null.
        return null == titles ? 0 : titles.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder = new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_type, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        //glide
        Glide.with(mcontext).load(titles.get(position).getOriginal_img()).into(holder.image_shop_image);
        Glide.with(mcontext).load(titles.get(position).getOriginal_img()).placeholder(R.mipmap.ic_launcher).into(holder.image_shop_image);
        Glide.with(mcontext).load(titles.get(position).getOriginal_img()).error(R.mipmap.ic_launcher).into(holder.image_shop_image);


        holder.image_shop_name.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, titles.get(position).getGoods_name()));
        // The prefix is joined to the price before the call, so both go through
        // GetjChineseConvertor together; a null price is printed as the text "null".
        holder.image_shop_price_news.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, "会员价" + titles.get(position).getShop_price()));


        //销售总量: item_home_type has no view for it, so the holder leaves te_buy_num null
        if (holder.te_buy_num != null) {
            holder.te_buy_num.setText(MyjChineseConvertor.GetjChineseConvertor
                    (mcontext,titles.get(position).getSales_sum() + "人购买"));
        }
        //点击事件
        holder.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void notifyDataSetChanged(List<CollectListDataGoods> dataList) {

    }


    /**
     * Row views are looked up once when the holder is created; the holder itself handles clicks on
     * the whole item view.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView te_buy_num;
        ImageView image_shop_image;
        TextView image_shop_name, image_shop_price_news;
        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            //item 点击事件
            itemView.setOnClickListener(this);
            //图片
            image_shop_image = (ImageView) itemView.findViewById(R.id.image_shop_image);
            //名称
            image_shop_name = (TextView) itemView.findViewById(R.id.image_shop_name);
            //会员价
            image_shop_price_news = (TextView) itemView.findViewById(R.id.image_shop_price_news);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            // Replaced on every bind because holders are reused across positions; a null listener
            // makes clicks do nothing.
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current index rather than the bind-time one, and
            // returns RecyclerView.NO_POSITION (-1) while the item is being removed or the data
            // change has not been laid out yet.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }


}
