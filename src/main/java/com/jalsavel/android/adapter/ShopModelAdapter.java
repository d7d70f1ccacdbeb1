/*
 * Lists ShopNormal.DataBean.ListBean entries as item_user_center_shop rows. Each row has a round
 * avatar, a line built from mobile and type name, and an activity time. The constructor keeps the
 * caller's list, and onBindViewHolder fills each row from it and passes the adapter's listener to
 * the holder. A tap on the row reports the adapter position to that listener.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalsavel.android.R;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.model.ShopNormal;
import com.jalsavel.android.utils.OnItemClickListener;
import com.jalsavel.android.view.icon.CircleImageView;

import java.util.List;

public class ShopModelAdapter extends AllBaseAdapter<ShopNormal.DataBean.ListBean, ShopModelAdapter.DefaultViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * The caller's list as passed. A null list gives zero rows.
     */
    private List<ShopNormal.DataBean.ListBean> titles;
    Context mcontext;
    public ShopModelAdapter(List<ShopNormal.DataBean.ListBean> dataList, Context context) {
        super(dataList, context);
        this.titles=dataList;
        this.mcontext=context;
    }

    @Override
    public void notifyDataSetChanged(List<ShopNormal.DataBean.ListBean> dataList) {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }


    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from item_user_center_shop without being attached, so RecyclerView
        // manages attaching it.
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_user_center_shop, parent, false));
    }


    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, int position) {

        Glide.with(mcontext).load(titles.get(position).getAvatar_image_url())
                .into(holder.image_big_pic);
        Glide.with(mcontext)
                .load(titles.get(position).getAvatar_image_url())
                .placeholder(R.mipmap.fail)
                .into(holder.image_big_pic);

        Glide.with(mcontext)
                .load(titles.get(position).getAvatar_image_url())
                .error(R.mipmap.fail)
                .into(holder.image_big_pic);

        // Joins the two fields as mobile(type): mobile "M" and type name "T" give "M(T)". A null
        // field shows as the text "null" through string concatenation.
        holder.te_shop_name.setText(titles.get(position).getMobile()+"("+titles.get(position).getRcom_type_name()+")");
        // The acttime value is shown as given, with no date formatting.
        holder.te_shop_time.setText(titles.get(position).getActtime());

        // Set again on each bind so a recycled holder reports to the listener that is current now.
        holder.setOnItemClickListener(mOnItemClickListener);
    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mOnItemClickListener;
        TextView te_shop_name,te_shop_time;
        /**
         * The avatar view is a CircleImageView, and all three Glide requests in onBindViewHolder
         * target it.
         */
        CircleImageView image_big_pic;
        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            te_shop_name=itemView.findViewById(R.id.te_shop_name);
            te_shop_time=itemView.findViewById(R.id.te_shop_time);
            image_big_pic=itemView.findViewById(R.id.image_big_pic);
        }


        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Sends the row's current adapter position at tap time, or -1 if the row is not
                // yet laid out.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

    }
}
