/*
 * Shows a list of ComfirmCartDataCartinfoList entries as item_shop_car_buy rows, each filled with
 * store name, goods image, goods name, spec, price, count, postage, fee and total. The constructor
 * keeps the caller's list, and both getItemCount and onBindViewHolder read from it. On each bind,
 * the listener given to setOnItemClickListener is handed to the holder. A tap on the row then
 * reports the holder's adapter position to that listener.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalsavel.android.R;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.model.data.ComfirmCartDataCartinfoList;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

public class ShopBuyAdapter extends AllBaseAdapter<ComfirmCartDataCartinfoList, ShopBuyAdapter.DefaultViewHolder> {

    /**
     * Passed to each holder in onBindViewHolder. Until setOnItemClickListener is called it stays
     * null, and holders then ignore taps.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * The same list reference the constructor received. A null list gives zero rows through
     * getItemCount.
     */
    private List<ComfirmCartDataCartinfoList> titles;
    Context mcontext;
    public ShopBuyAdapter(List<ComfirmCartDataCartinfoList> dataList, Context context) {
        super(dataList, context);
        this.titles=dataList;
        this.mcontext=context;
    }

    @Override
    public void notifyDataSetChanged(List<ComfirmCartDataCartinfoList> dataList) {

    }

    /**
     * Only holders bound after this call receive the new listener. Rows already on screen keep the
     * old one until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }


    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params and leaves attaching the row to the RecyclerView itself.
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_shop_car_buy, parent, false));
    }


    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, int position) {

        // TextUtils.isEmpty treats null and "" alike. Either way the row still shows the "店铺名:"
        // prefix on its own, so a reused row never keeps an earlier store name.
        if(!TextUtils.isEmpty(titles.get(position).getSupplier_name())){
            holder.te_shop_name.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext,"店铺名:"+titles.get(position).getSupplier_name()));
        }else{
            holder.te_shop_name.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext,"店铺名:"));
        }
        Glide.with(mcontext).load(titles.get(position).getOriginal_img())
                .into(holder.iv_item);
        Glide.with(mcontext)
                .load(titles.get(position).getOriginal_img())
                .placeholder(R.mipmap.ic_goods_fits_car)
                .into(holder.iv_item);

        Glide.with(mcontext)
                .load(titles.get(position).getOriginal_img())
                .error(R.mipmap.ic_launcher)
                .into(holder.iv_item);

        holder.te_shop_name_car.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext,titles.get(position).getGoods_name()));
        holder.te_shop_name_car_children.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, titles.get(position).getSpec_key_name()));
        // The price goes in exactly as getGoods_price returns it, with no currency prefix and no
        // conversion.
        holder.te_shop_car_buy_price.setText(titles.get(position).getGoods_price());
        // The count is prefixed with "x", so a goods_num of 3 shows as "x3".
        holder.te_shop_car_num.setText("x"+titles.get(position).getGoods_num());

        // The postage is appended to the "快递:" prefix before the whole text goes through
        // MyjChineseConvertor.GetjChineseConvertor.
        holder.te_pei_type_car_num.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext,"快递:"+titles.get(position).getPostage()));
        // The fee and total both get a "￥" prefix, so a total of 25.00 shows as "￥25.00".
        holder.te_pei_type_car_2.setText("￥"+titles.get(position).getGoods_fee());
        holder.te_pei_type_car_3.setText("￥"+titles.get(position).getGoods_total());

        // Reassigned on every bind, because holders are recycled across positions and the
        // adapter's listener may have changed since the holder was made.
        holder.setOnItemClickListener(mOnItemClickListener);
    }


    /**
     * Looks up each view once and sends taps on the whole row to its listener.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mOnItemClickListener;
        TextView te_shop_name,te_shop_name_car,te_shop_name_car_children,te_shop_car_buy_price,
                te_shop_car_num,te_pei_type_car_num,te_pei_type_car_2,te_pei_type_car_3;
        ImageView iv_item;
        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            te_shop_name=itemView.findViewById(R.id.te_shop_name);
            iv_item=itemView.findViewById(R.id.image_shop);
            te_shop_name_car=itemView.findViewById(R.id.te_shop_name_car);
            te_shop_name_car_children=itemView.findViewById(R.id.te_shop_name_car_children);
            te_shop_car_buy_price=itemView.findViewById(R.id.te_shop_car_buy_price);
            te_shop_car_num=itemView.findViewById(R.id.te_shop_car_num);
            te_pei_type_car_num=itemView.findViewById(R.id.te_pei_type_car_num);
            te_pei_type_car_2=itemView.findViewById(R.id.te_pei_type_car_2);
            te_pei_type_car_3=itemView.findViewById(R.id.te_pei_type_car_3);
        }


        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read at tap time, so it gives the row's current index, not the
                // index it was bound at. It can be RecyclerView.NO_POSITION (-1) while a layout is
                // pending.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

    }
}
