/*
 * Shows a list of goods rows. Each row has a Glide-loaded image, a converted name, fixed labels, a
 * sales count and a price whose form depends on the item's is_mbcoin_buy flag. The adapter reads
 * the same list object handed to its constructor, so the row count and binding follow that list's
 * current contents. A tap on linne_bottom starts ProductDetailsActivity with the goods id and coin
 * fields as extras. A tap handled by the whole item view is forwarded as the adapter position to
 * the OnItemClickListener given to setOnItemClickListener.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.home.ProductDetailsActivity;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.model.data.HomeTypeModelDataGoodsList;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

public class HomeTypeAdapter extends AllBaseAdapter<HomeTypeModelDataGoodsList, HomeTypeAdapter.DefaultViewHolder> {

    /**
     * Same list reference that is passed to the base constructor; getItemCount and
     * onBindViewHolder both index into it.
     */
    private List<HomeTypeModelDataGoodsList> titles;

    private OnItemClickListener mOnItemClickListener;
    Context mcontext;

    public HomeTypeAdapter(List<HomeTypeModelDataGoodsList> titles, Context context) {
        super(titles, context);
        this.titles = titles;
        mcontext = context;
    }


    @Override
    public void notifyDataSetChanged(List<HomeTypeModelDataGoodsList> titles) {
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to index into it.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DefaultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder defaultViewHolder, final int i) {
        Glide.with(defaultViewHolder.itemView.getContext())
                .load(titles.get(i).getImage_m_url())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(defaultViewHolder.goods_img)
        ;
        // The name goes through the converter with the context, and the two fixed labels below are
        // set on every bind so recycled rows always carry them.
        defaultViewHolder.goods_name.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, titles.get(i).getName()));
        defaultViewHolder.goods_type.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, "品牌店"));
        defaultViewHolder.goods_by.setText("包邮");
        defaultViewHolder.goods_num.setText("最近销量" + titles.get(i).getBuy_count());
        // Only the exact string "true" selects the coin price: for price 12 and buy_mbcoin 30 the
        // text becomes "￥12+益贝：30" and goods_rate is hidden. Any other value, including null,
        // shows "￥12" with goods_rate visible.
        if ("true".equals(titles.get(i).getIs_mbcoin_buy())) {
            defaultViewHolder.goods_rate.setVisibility(View.GONE);
            defaultViewHolder.goods_price.setText("￥" + titles.get(i).getPrice() + "+益贝：" + titles.get(i).getBuy_mbcoin());
        } else {
            defaultViewHolder.goods_rate.setVisibility(View.VISIBLE);
            defaultViewHolder.goods_price.setText("￥" + titles.get(i).getPrice());
        }
        // Written in both branches, so the view already holds the current item's value whenever a
        // later bind makes it visible; a null value shows as "null" through string concatenation.
        defaultViewHolder.goods_rate.setText(titles.get(i).getRed_mbcoin() + "");

        defaultViewHolder.linne_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ProductDetailsActivity.class);
                // Reads titles at the position captured when the row was bound, so rows must be
                // rebound after inserts or removals for a tap to open the right goods. Joining
                // with "" turns a null coin field into the string "null" in the two extras below.
                intent.putExtra("id", String.valueOf(titles.get(i).getGoods_id()));
                intent.putExtra("isyibei", titles.get(i).getIs_mbcoin_buy() + "");
                intent.putExtra("isyibeinum", titles.get(i).getBuy_mbcoin() + "");
                mcontext.startActivity(intent);
            }
        });
        // Copying the listener on every bind makes recycled holders use a listener set after the
        // first layout.
        defaultViewHolder.setOnItemClickListener(mOnItemClickListener);
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mOnItemClickListener;
        ImageView goods_img;
        TextView goods_name, goods_type, goods_by, goods_num, goods_price, goods_rate;
        LinearLayout linne_bottom;

        public DefaultViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            goods_img = (ImageView) view.findViewById(R.id.goods_img);
            goods_name = (TextView) view.findViewById(R.id.goods_name);
            goods_type = (TextView) view.findViewById(R.id.goods_type);
            goods_by = (TextView) view.findViewById(R.id.goods_by);
            goods_num = (TextView) view.findViewById(R.id.goods_num);
            goods_price = (TextView) view.findViewById(R.id.goods_price);
            goods_rate = (TextView) view.findViewById(R.id.goods_rate);
            linne_bottom = (LinearLayout) view.findViewById(R.id.linne_bottom);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while an adapter update is
            // pending, and that value is passed on unchanged.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(getAdapterPosition());
        }
    }
}
