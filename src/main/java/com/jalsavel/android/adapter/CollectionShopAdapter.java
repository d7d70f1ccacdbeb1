/*
 * Shows favourited goods (CollectShopEntity list items) in rows inflated from
 * itrem_collection_shop, with image, name, price, recent sales and a coin amount. Because the
 * class extends the raw RecyclerView.Adapter, binding receives a plain ViewHolder and casts it to
 * DefaultViewHolder. A row offers two click paths: the item view reports its adapter position to
 * the optional OnItemClickListener, while the re_collection_shop layout opens
 * ProductDetailsActivity for that item's goods_id.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.entity.CollectShopEntity;
import com.jalsavel.android.activity.home.ProductDetailsActivity;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

/**
 * Description:  收藏商品adapter
 */

public class CollectionShopAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference from the constructor; getItemCount reads null as an empty list, and each
     * bind indexes it by position.
     */
    private List<CollectShopEntity.DataBean.ListBean> titles;

    /**
     * 上下文
     */
    Context mcontext;
    private OnItemClickListener mOnItemClickListener;

    public CollectionShopAdapter(List<CollectShopEntity.DataBean.ListBean> titles, Context context) {
        this.titles = titles;
        this.mcontext = context;
    }

    /**
     * Holders pick this up in onBindViewHolder, so rows already on screen keep their earlier
     * listener until rebound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return null == titles ? 0 : titles.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same layout and holder class.
        DefaultViewHolder holder = new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itrem_collection_shop, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        // The cast holds because onCreateViewHolder creates only DefaultViewHolder instances,
        // whatever the view type.
        DefaultViewHolder holder = (DefaultViewHolder) holders;

        //glide
        Glide.with(mcontext).load(titles.get(position).getImage_s_url()).into(holder.image_shop);
        // Each Glide call targets the same ImageView, and starting a request on a view clears the
        // one already running there, so what is shown comes from the last call in this sequence.
        Glide.with(mcontext).load(titles.get(position).getImage_s_url()).placeholder(R.mipmap.icon).into(holder.image_shop);
        Glide.with(mcontext).load(titles.get(position).getImage_s_url()).error(R.mipmap.icon).into(holder.image_shop);
        //名称
        holder.te_shop_name.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, titles.get(position).getName()));
        //价格
        holder.te_price.setText("¥" + ConsUtils.subMath(titles.get(position).getPrice()));
        //最近销量
        holder.te_shop_num.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, "最近销量:" + titles.get(position).getBuy_count()));
        //米币
        holder.btn_shop_no.setText(ConsUtils.subMath(titles.get(position).getRed_mbcoin()));
        //点击事件
        holder.setOnItemClickListener(mOnItemClickListener);

        //跳转到详情
        holder.re_collection_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads titles at the position captured when this row was bound, not at
                // getAdapterPosition.
                Intent intent = new Intent(mcontext, ProductDetailsActivity.class);
                // goods_id goes under the extra key "id", which the detail screen has to read by
                // that name.
                intent.putExtra("id", titles.get(position).getGoods_id());
                mcontext.startActivity(intent);
            }
        });
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public RelativeLayout re_collection_shop;
        public ImageView image_shop;
        public TextView te_shop_name, te_shop_num, te_price;
        public Button btn_shop_no;
        /**
         * Copied from the adapter on each bind; null until the first bind or when no listener was
         * set.
         */
        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            //点击事件
            itemView.setOnClickListener(this);
            //图标
            image_shop = (ImageView) itemView.findViewById(R.id.image_shop);
            //名称
            te_shop_name = (TextView) itemView.findViewById(R.id.te_shop_name);
            //最近销量
            te_shop_num = (TextView) itemView.findViewById(R.id.te_shop_num);
            //价格
            te_price = (TextView) itemView.findViewById(R.id.te_price);
            //米币
            btn_shop_no = (Button) itemView.findViewById(R.id.btn_shop_no);
            //背景
            re_collection_shop = (RelativeLayout) itemView.findViewById(R.id.re_collection_shop);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            // With no listener the click is ignored; the position passed on is -1 (NO_POSITION) if
            // the row has left the adapter's data.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }


}
