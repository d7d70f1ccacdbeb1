/*
 * Shows HomeTypeModelDataGoodsList goods as adapter_goods_item rows, each with an image, a name, a
 * recent-sales line and a price. The price takes one of two forms depending on is_mbcoin_buy.
 * Tapping the re_content area opens ProductDetailsActivity for that goods id. Taps elsewhere on
 * the row go to the listener set through setOnItemClickListener, as the adapter position.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.jalsavel.android.activity.home.ProductDetailsActivity;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.model.data.HomeTypeModelDataGoodsList;
import com.jalsavel.android.utils.ConsUtils;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

/**
 * 店铺管理列表
 */
public class StoreManagerAdapter extends AllBaseAdapter<HomeTypeModelDataGoodsList, StoreManagerAdapter.DefaultViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * The caller's list as passed. getItemCount gives zero for a null list, and the detail-page
     * tap reads from it.
     */
    private List<HomeTypeModelDataGoodsList> titles;
    Context mcontext;
    public StoreManagerAdapter(List<HomeTypeModelDataGoodsList> dataList, Context context) {
        super(dataList, context);
        this.titles=dataList;
        this.mcontext=context;
    }

    @Override
    public void notifyDataSetChanged(List<HomeTypeModelDataGoodsList> dataList) {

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
        // Each row is inflated from adapter_goods_item without attaching it to the parent.
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_goods_item, parent, false));
    }


    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {


        // A single request chain sets the placeholder, the error image, high priority and
        // DiskCacheStrategy.ALL. It uses the item view's context rather than the stored mcontext.
        Glide.with(holder.itemView.getContext())
                .load(titles.get(position).getImage_m_url()).placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.img);

        // Uses the one-argument form of MyjChineseConvertor.GetjChineseConvertor, with no context.
        holder.name.setText(MyjChineseConvertor.GetjChineseConvertor(titles.get(position).getName()));
        // A buy_count of 12 gives "最近销量:12" before conversion.
        holder.num.setText(MyjChineseConvertor.GetjChineseConvertor("最近销量:"+titles.get(position).getBuy_count()));
        // Only the exact text "true" selects the mbcoin form. Any other value, including null,
        // takes the plain price branch.
        if("true".equals(titles.get(position).getIs_mbcoin_buy())){
            // price2 is hidden on this path, which is why the other branch makes it visible again.
            holder.price2.setVisibility(View.GONE);
            // Only this branch passes the price through ConsUtils.subMath. The "+ 益贝: " part and
            // the buy_mbcoin value are appended after it.
            holder.price1.setText("￥"+ ConsUtils.subMath(titles.get(position).getPrice()) +" + 益贝: "+titles.get(position).getBuy_mbcoin());
        }else{
            // The plain price uses a "￥:" prefix, and the red_mbcoin value goes into price2, shown
            // again in case the reused row hid it.
            holder.price2.setVisibility(View.VISIBLE);
            holder.price1.setText("￥:"+titles.get(position).getPrice());
            holder.price2.setText(titles.get(position).getRed_mbcoin());
        }

        // The adapter's listener is passed on each bind. It fires for taps on the row outside
        // re_content.
        holder.setOnItemClickListener(mOnItemClickListener);
        // A new listener is set on every bind. It captures the position from this bind and reads
        // titles at that index when tapped.
        holder.re_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ProductDetailsActivity.class);
                // Adding "" turns the goods id into a String extra under "id", so an id of 42 is
                // sent as "42".
                intent.putExtra("id",titles.get(position).getGoods_id()+"");
                context.startActivity(intent);
            }
        });
    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mOnItemClickListener;
        TextView name,num,price1,price2;
        ImageView img;
        /**
         * re_content has its own click listener, so taps inside it are consumed there and do not
         * reach the row's listener.
         */
        RelativeLayout re_content;
        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            img=itemView.findViewById(R.id.dp_fgt_img);
            name=itemView.findViewById(R.id.dp_fgt_name);
            num=itemView.findViewById(R.id.dp_fgt_num);
            price1=itemView.findViewById(R.id.dp_fgt_price1);
            price2=itemView.findViewById(R.id.dp_fgt_price2);
            re_content=itemView.findViewById(R.id.re_content);
        }


        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Reports the current adapter position, or -1 while the row is not laid out.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

    }
}
