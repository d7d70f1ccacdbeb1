/*
 * Feeds the home screen's bottom list of goods into a RecyclerView and also serves
 * AutoLocateHorizontalView through its IAutoLocateHorizontalView interface. Each row from
 * recycler_item shows an image, name, optional brand tag, free-shipping tag, monthly sales, price
 * and coin amount, and its linne_bottom layout opens ProductDetailsActivity for that item.
 * getItemView hands AutoLocateHorizontalView the most recently inflated row, since
 * onCreateViewHolder overwrites the view field each time; it is null before any row is created.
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
import com.jalsavel.android.model.GetListModelBottom;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.view.griview.AutoLocateHorizontalView;

import java.util.List;

public class GliHomeBottomAdapter extends RecyclerView.Adapter<GliHomeBottomAdapter.AgeViewHolder> implements
    AutoLocateHorizontalView.IAutoLocateHorizontalView {
    private View view;

    static class AgeViewHolder extends RecyclerView.ViewHolder {
        ImageView goods_img;
        TextView goods_name, goods_type, goods_price, goods_by, goods_rate, goods_num;
        LinearLayout linne_bottom;

        AgeViewHolder(View itemView) {
            super(itemView);
            goods_img = (ImageView) itemView.findViewById(R.id.goods_img);
            goods_name = (TextView) itemView.findViewById(R.id.goods_name);
            goods_type = (TextView) itemView.findViewById(R.id.goods_type);
            goods_by = (TextView) itemView.findViewById(R.id.goods_by);
            goods_num = (TextView) itemView.findViewById(R.id.goods_num);
            goods_price = (TextView) itemView.findViewById(R.id.goods_price);
            goods_rate = (TextView) itemView.findViewById(R.id.goods_rate);
            linne_bottom = (LinearLayout) itemView.findViewById(R.id.linne_bottom);
        }
    }

    private List<GetListModelBottom.DataBean.ListBean> goods;
    private Context context;

    public GliHomeBottomAdapter(Context context, List<GetListModelBottom.DataBean.ListBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public AgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.recycler_item, parent, false);
        return new AgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AgeViewHolder holder, int position) {

        // A single request carries placeholder and error images, high priority and
        // DiskCacheStrategy.ALL, which keeps both the downloaded source and the resized result in
        // the disk cache.
        Glide.with(holder.itemView.getContext())
                .load(goods.get(position).getImage_m_url())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.goods_img);
        holder.goods_name.setText(MyjChineseConvertor.GetjChineseConvertor(context, goods.get(position).getName()));
        //品牌
        if (goods.get(position).getIs_brand_goods().equals("true")) {
            // Shown only when is_brand_goods is exactly "true"; equals is called on the value
            // itself, so that field must not be null.
            holder.goods_type.setText("品牌");
        } else {
            // Any other value hides the tag by emptying its text and making its background
            // transparent.
            holder.goods_type.setText("");
            holder.goods_type.setBackgroundResource(R.color.transparent);
        }
        //包邮
        holder.goods_by.setText("包邮");

        // The label is joined directly to buy_count, e.g. a buy_count of 12 gives "最近月销量12".
        holder.goods_num.setText("最近月销量" + goods.get(position).getBuy_count());
        holder.goods_price.setText("￥" + goods.get(position).getPrice());
        // The empty-string prefix turns the value into text, so setText(CharSequence) is used
        // rather than setText(int), which would read a number as a resource id.
        holder.goods_rate.setText("" + goods.get(position).getRed_mbcoin());
        // The click target is linne_bottom rather than the whole item view, and the handler uses
        // the position fixed at bind time.
        holder.linne_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // String.valueOf stores the id as a String extra whatever type the getter returns,
                // so the detail screen reads it as a string.
                intent.putExtra("id", String.valueOf(goods.get(position).getGoods_id()));
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // goods must not be null. The constructor stores it as given.
        return goods.size();
    }

    @Override
    public void onViewSelected(boolean isSelected, int pos, RecyclerView.ViewHolder holder, int itemWidth) {

    }

    @Override
    public View getItemView() {
        return view;
    }
}
