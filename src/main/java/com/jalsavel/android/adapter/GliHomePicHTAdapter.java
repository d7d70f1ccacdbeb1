/*
 * Shows a horizontal strip of goods, one cell per entry of the goods list, each with a
 * Glide-loaded image, a name passed through MyjChineseConvertor and a price. The adapter also
 * serves AutoLocateHorizontalView as its IAutoLocateHorizontalView. getItemView hands that view
 * the cell last inflated by onCreateViewHolder, and selection callbacks are accepted without doing
 * anything. Tapping a cell opens ProductDetailsActivity with that goods' id as the "id" extra.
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
import com.jalsavel.android.R;
import com.jalsavel.android.activity.home.ProductDetailsActivity;
import com.jalsavel.android.model.GoodsInfoDataList;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.view.griview.AutoLocateHorizontalView;

import java.util.List;

/***
 * 商品大图滑动
 */
public class GliHomePicHTAdapter extends RecyclerView.Adapter<GliHomePicHTAdapter
        .AgeViewHolder> implements AutoLocateHorizontalView.IAutoLocateHorizontalView {

    private Context context;
    private List<GoodsInfoDataList> goods;
    /**
     * The most recently inflated cell. Every onCreateViewHolder call overwrites it, and it is null
     * until the first call.
     */
    private View view;

    public GliHomePicHTAdapter(Context context, List<GoodsInfoDataList> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public AgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent but not attaching lets RecyclerView add the view itself
        // while the cell keeps the parent's layout params.
        view = LayoutInflater.from(context).inflate(R.layout.item_pic_h_leftright, parent, false);
        return new AgeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AgeViewHolder holder, int position) {
        // All three requests target the same ImageView. Glide keeps one request per view, so each
        // into() replaces the request made before it.
        Glide.with(context).load(goods.get(position).getImage_m_url()).into(holder.image_s_h);
// 使用占位图(优先级低)，加载失败图（优先级高），对比一下效果即可
        Glide.with(context).load(goods.get(position).getImage_m_url()).placeholder(R.mipmap.ic_launcher).into(holder.image_s_h);
        Glide.with(context).load(goods.get(position).getImage_m_url()).error(R.mipmap.ic_launcher).into(holder.image_s_h);
        // The name goes through MyjChineseConvertor with the context before display; the price is
        // shown as returned.
        holder.te_old_pice.setText(MyjChineseConvertor.GetjChineseConvertor(context,goods.get(position).getName()));
        holder.te_news_price.setText(goods.get(position).getPrice());
        // The tag holds the position of the latest bind. Recycled holders are rebound, so the
        // value read back on click is the goods shown now, not the goods first bound to this
        // holder.
        holder.re_h_view.setTag(position);
        holder.re_h_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag was set as an Integer, so the cast unboxes it back to the row index.
                int postion2 = (int) v.getTag();
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The goods entry is looked up at click time, so the list must still hold that
                // index when the cell is tapped.
                intent.putExtra("id", goods.get(postion2).getGoods_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    //不需要实现，但五脏俱全
    @Override
    public void onViewSelected(boolean isSeletced, int pos, RecyclerView.ViewHolder holder, int selectedWidth) {

    }

    /**
     * Returns the shared field. Once several cells exist, this is only the last one inflated, not
     * any particular visible cell.
     */
    @Override
    public View getItemView() {
        return view;
    }


    /**
     * Holds one cell's views. They are looked up once per inflation, so each bind only sets
     * values.
     */
    static class AgeViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout re_h_view;
        ImageView image_s_h;
        TextView te_old_pice;
        TextView te_news_price;

        AgeViewHolder(View itemView) {
            super(itemView);
            re_h_view = (RelativeLayout) itemView.findViewById(R.id.re_h_view);
            image_s_h = (ImageView) itemView.findViewById(R.id.image_s_h);
            te_old_pice = (TextView) itemView.findViewById(R.id.te_old_pice);
            te_news_price = (TextView) itemView.findViewById(R.id.te_news_price);
        }
    }
}
