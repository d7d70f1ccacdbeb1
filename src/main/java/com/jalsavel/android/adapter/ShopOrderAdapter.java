/*
 * Shows a cart grouped by shop. Each ShopsBean becomes an item_shop_order row with the shop name,
 * the first shipping option and a nested SwipeMenuRecyclerView that lists that shop's goods
 * through a ShopWuAdapter. Every bind builds a new layout manager, goods list and ShopWuAdapter
 * for the row, so the nested list matches the bound shop even when the row view is recycled. A tap
 * on the row reaches the listener set through setOnItemClickListener as the adapter position.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.jalsavel.android.R;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.model.ShopOrderModel;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;
import com.jalsavel.android.view.selected.SingleSelectView;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderAdapter extends AllBaseAdapter<ShopOrderModel.DataBean.CartBean.ShopsBean, ShopOrderAdapter.DefaultViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private List<ShopOrderModel.DataBean.CartBean.ShopsBean> titles;
    Context mcontext;
    /**
     * This field and shopWuAdapter are overwritten on every bind, so they hold only the objects of
     * the most recently bound row.
     */
    LinearLayoutManager linearLayoutManager;
    ShopWuAdapter shopWuAdapter;
    /**
     * Replaced on each bind with a new list for the row being bound. Earlier rows keep their own
     * lists through their own nested adapters.
     */
    private List<ShopOrderModel.DataBean.CartBean.ShopsBean.GoodsBean> goodsBeans;
    private SingleSelectView selectedHouseDetailAge;
    ArrayList<String> HouseDetailHouseAgelist = new ArrayList<String>();
    public ShopOrderAdapter(List<ShopOrderModel.DataBean.CartBean.ShopsBean> dataList, Context context) {
        super(dataList, context);
        this.titles=dataList;
        this.mcontext=context;
    }

    @Override
    public void notifyDataSetChanged(List<ShopOrderModel.DataBean.CartBean.ShopsBean> dataList) {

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
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_shop_order, parent, false));
    }


    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {

        // The shop name goes through MyjChineseConvertor.GetjChineseConvertor before it is
        // displayed.
        holder.tr_shop_name.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext,titles.get(position).getShop_name()));

        // Only the first shipping option is shown, as name, then money, then "元". Name N and money
        // 10 give "N10元". With no options, the label is cleared, as the row may be reused.
        if(titles.get(position).getShippings().size()>0){
            holder.te_pay_name.setText(titles.get(position).getShippings().get(0).getDt_name()+titles.get(position).getShippings().get(0).getMoney()+"元");
        }else{
            holder.te_pay_name.setText("");
        }

        // A new manager is needed for each bind because a LayoutManager can be attached to only
        // one RecyclerView at a time.
        linearLayoutManager=new LinearLayoutManager(mcontext);
        holder.swipe_order.setLayoutManager(linearLayoutManager);
        // Copying into a new ArrayList means the nested adapter does not hold the model's own
        // goods list. If getGoods returns null, addAll throws a NullPointerException.
        goodsBeans=new ArrayList<ShopOrderModel.DataBean.CartBean.ShopsBean.GoodsBean>();
        goodsBeans.addAll(titles.get(position).getGoods());
        // No click listener is set on the nested adapter, so taps on goods rows are not reported
        // through it.
        shopWuAdapter=new ShopWuAdapter(goodsBeans,mcontext);
        holder.swipe_order.setAdapter(shopWuAdapter);
    }


    /**
     * Holds the shop name, shipping label and nested goods list for one row, and sends taps on the
     * whole row to its listener.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mOnItemClickListener;
        TextView tr_shop_name,te_pay_name;
        SwipeMenuRecyclerView swipe_order;
        RelativeLayout re_pay_type;
        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tr_shop_name=itemView.findViewById(R.id.tr_shop_name);
            re_pay_type=itemView.findViewById(R.id.re_pay_type);
            te_pay_name=itemView.findViewById(R.id.te_pay_name);
            swipe_order=itemView.findViewById(R.id.swipe_order);
        }


        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Reports the outer shop index, not the index of a goods item.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

    }
}
