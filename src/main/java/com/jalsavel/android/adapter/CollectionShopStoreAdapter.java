/*
 * Lists favourited shops (ShopStoreDataList) in rows inflated from item_shop_store, showing logo,
 * name, spending ratio, category with province, a brand label, a star image and an order count.
 * Binding resets the brand label and the star image before setting them, because rows are recycled
 * between shops. Clicking a row's re_collection_shop_store layout opens
 * CollectionShopStoreActivity with the shop's id, name, coordinates, distance and city. A click on
 * the item view itself goes to the optional OnItemClickListener with the adapter position.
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
import com.jalsavel.android.activity.usercenter.CollectionShopStoreActivity;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.model.ShopStoreDataList;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

/**
 * Description: 收藏店铺adapter
 */

public class CollectionShopStoreAdapter extends AllBaseAdapter<ShopStoreDataList, CollectionShopStoreAdapter.DefaultViewHolder> {

    /**
     * The caller's list by reference; getItemCount reads null as empty, and each bind indexes it
     * by position.
     */
    private List<ShopStoreDataList> titles;
    Context mcontext;
    private OnItemClickListener mOnItemClickListener;

    public CollectionShopStoreAdapter(List<ShopStoreDataList> titles, Context context) {
        super(titles,context);
        this.titles = titles;
        this.mcontext = context;
    }

    /**
     * Takes effect for a row only when it is next bound, since onBindViewHolder copies it into the
     * holder.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // Zero rows for a null list means onBindViewHolder and its titles.get calls are never
        // reached.
        return null == titles ? 0 : titles.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DefaultViewHolder holder = new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_store, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {

        // All three requests load logo_s_url into image_shop; Glide clears a view's running
        // request when a new one starts on it, so the last call, with R.mipmap.icon as its error
        // image, decides what shows.
        Glide.with(mcontext).load(titles.get(position).getLogo_s_url()).into(holder.image_shop);
        Glide.with(mcontext).load(titles.get(position).getLogo_s_url()).placeholder(R.mipmap.icon).into(holder.image_shop);
        Glide.with(mcontext).load(titles.get(position).getLogo_s_url()).error(R.mipmap.icon).into(holder.image_shop);
        //店铺名称
        holder.te_shop_name.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, titles.get(position).getShop_name()));
        //消费比例
        holder.te_price.setText(titles.get(position).getRed_dis_percent_desc());
        //品类
        holder.btn_shop_no.setText(titles.get(position).getCat_name() + "        " + titles.get(position).getProv());
        // Cleared first so a recycled row that last showed a brand shop does not keep its label;
        // only shop_type "brand" sets it again. Calling equals on the literal means a null
        // shop_type just leaves the label empty, e.g. "brand" shows str_vip_shop and any other
        // value shows nothing.
        holder.btn_shop_name.setText("");
        if ("brand".equals(titles.get(position).getShop_type())) {
            holder.btn_shop_name.setText(mcontext.getString(R.string.str_vip_shop));
        }
        //五角星
        holder.image_seebar.setBackgroundResource(0);
        if ("1".equals(titles.get(position).getStar_level())) {
            // Star levels "1" to "5" each pick an image. Any other value, including null, shows
            // no stars: the background is cleared above, as the row may be reused.
            holder.image_seebar.setBackgroundResource(R.mipmap.seebar_one);
        } else if ("2".equals(titles.get(position).getStar_level())) {
            holder.image_seebar.setBackgroundResource(R.mipmap.seebar_two);
        } else if ("3".equals(titles.get(position).getStar_level())) {
            holder.image_seebar.setBackgroundResource(R.mipmap.seebar_no_three);
        } else if ("4".equals(titles.get(position).getStar_level())) {
            holder.image_seebar.setBackgroundResource(R.mipmap.seebar_four);
        } else if ("5".equals(titles.get(position).getStar_level())) {
            holder.image_seebar.setBackgroundResource(R.mipmap.seebar_five);
        }
        //消费
        holder.te_store_sum.setText("消费:" + titles.get(position).getOrder_count());
        //点击事件
        holder.setOnItemClickListener(mOnItemClickListener);

        //跳转到收藏店铺详情
        holder.re_collection_shop_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the position captured at bind time, so it reads
                // whichever shop sits at that index when the click happens.
                Intent intent = new Intent(mcontext, CollectionShopStoreActivity.class);
                intent.putExtra("shop_id", titles.get(position).getShop_id());
                //标题
                intent.putExtra("title",titles.get(position).getShop_name());
                // From this adapter the type extra is always "other"; the extras that follow carry
                // the shop's longitude, latitude, distance and city under those key names.
                intent.putExtra("type","other");
                //经度
                intent.putExtra("longitude",titles.get(position).getLng());
                //纬度
                intent.putExtra("latitude",titles.get(position).getLat());
                //距离
                intent.putExtra("distance",titles.get(position).getDistance());
                //城市
                intent.putExtra("city",titles.get(position).getCity());
                // Started from the context given to the constructor, not from the clicked view.
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public void notifyDataSetChanged(List<ShopStoreDataList> dataList) {

    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image_shop;
        TextView te_shop_name, te_price, te_shop_num;
        ImageView image_seebar;
        Button btn_shop_name;
        TextView btn_shop_no, te_store_sum;
        RelativeLayout re_collection_shop_store;//背景

        /**
         * Copied from the adapter during binding; null until then or when no listener was set.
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
            //距离
            te_shop_num = (TextView) itemView.findViewById(R.id.te_shop_num);
            //消费比例
            te_price = (TextView) itemView.findViewById(R.id.te_price);
            //五角星
            image_seebar = (ImageView) itemView.findViewById(R.id.image_seebar);
            //品牌商家or供应商商家
            btn_shop_name = (Button) itemView.findViewById(R.id.btn_shop_name);
            //店铺销量
            te_store_sum = (TextView) itemView.findViewById(R.id.te_store_sum);
            //店铺类型
            btn_shop_no = (TextView) itemView.findViewById(R.id.btn_shop_no);
            //背景
            re_collection_shop_store = (RelativeLayout) itemView.findViewById(R.id.re_collection_shop_store);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            // No listener means the click is dropped; the reported position is -1 (NO_POSITION)
            // when the row is no longer in the adapter's data.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }


}
