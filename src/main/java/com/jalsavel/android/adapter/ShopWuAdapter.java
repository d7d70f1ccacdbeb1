/*
 * Lists one shop's goods (GoodsBean) as item_shop_wu rows. ShopOrderAdapter creates one of these
 * per shop row and gives it a fresh copy of that shop's goods. Each row shows image, name, spec
 * name, a price line and a count. The price line adds a "益贝" amount when the goods is bought with
 * mbcoin. Row taps go to the listener set with setOnItemClickListener, as the adapter position.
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
import com.jalsavel.android.model.ShopOrderModel;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

public class ShopWuAdapter extends AllBaseAdapter<ShopOrderModel.DataBean.CartBean.ShopsBean.GoodsBean, ShopWuAdapter.DefaultViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * The list passed in at construction. A null list gives zero rows.
     */
    private List<ShopOrderModel.DataBean.CartBean.ShopsBean.GoodsBean> titles;
    Context mcontext;
    public ShopWuAdapter(List<ShopOrderModel.DataBean.CartBean.ShopsBean.GoodsBean> dataList, Context context) {
        super(dataList, context);
        this.titles=dataList;
        this.mcontext=context;
    }

    @Override
    public void notifyDataSetChanged(List<ShopOrderModel.DataBean.CartBean.ShopsBean.GoodsBean> dataList) {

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
        // Each row is inflated from item_shop_wu without attaching it to the parent.
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_shop_wu, parent, false));
    }


    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, int position) {

        Glide.with(mcontext).load(titles.get(position).getImg_s_url())
                .into(holder.imaeg_sahop);
        Glide.with(mcontext)
                .load(titles.get(position).getImg_s_url())
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.imaeg_sahop);

        Glide.with(mcontext)
                .load(titles.get(position).getImg_s_url())
                .error(R.mipmap.ic_launcher)
                .into(holder.imaeg_sahop);

        // The name and spec name each go through MyjChineseConvertor.GetjChineseConvertor with the
        // stored context.
        holder.te_shop_w_name.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext,titles.get(position).getName()));
        holder.te_shop_w_name_s.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext,titles.get(position).getSpec_name()));
        // Only the exact lowercase text "true" picks the combined price. null, "false" and "TRUE"
        // all fall to the plain price, and calling equals on the literal avoids a
        // NullPointerException when the field is null.
        if("true".equals(titles.get(position).getIs_mbcoin_buy())){
            // Price 10 and buy_mbcoin 5 give "￥10+益贝：5", with a full-width colon and no spaces.
            holder.te_shop_w_name_price.setText("￥"+titles.get(position).getPrice()+"+益贝："+titles.get(position).getBuy_mbcoin());
        }else{
            // Plain form: a price of 10 shows as "￥10".
            holder.te_shop_w_name_price.setText("￥"+titles.get(position).getPrice());
        }
        // A nums value of 2 shows as "x2".
        holder.te_shop_num.setText("x"+titles.get(position).getNums());

        // Rebinding passes the current listener. In ShopOrderAdapter it stays null because none is
        // set there.
        holder.setOnItemClickListener(mOnItemClickListener);
    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mOnItemClickListener;
        ImageView imaeg_sahop;
        TextView te_shop_w_name,te_shop_w_name_s,te_shop_w_name_price,te_shop_num;
        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imaeg_sahop=itemView.findViewById(R.id.imaeg_sahop);
            te_shop_w_name=itemView.findViewById(R.id.te_shop_w_name);
            te_shop_w_name_s=itemView.findViewById(R.id.te_shop_w_name_s);
            te_shop_w_name_price=itemView.findViewById(R.id.te_shop_w_name_price);
            te_shop_num=itemView.findViewById(R.id.te_shop_num);
        }


        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The index points into this adapter's goods list, not into the outer shop list.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

    }
}
