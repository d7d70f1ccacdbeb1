/*
 * Binds a list of home-page goods to horizontal item views. Each item shows the goods image loaded
 * by Glide, its converted name and its price. A tap on the item opens ProductDetailsActivity with
 * the goods id. As an AutoLocateHorizontalView adapter it returns the last inflated item view
 * through getItemView and ignores selection changes.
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
import com.jalsavel.android.R;
import com.jalsavel.android.activity.home.ProductDetailsActivity;
import com.jalsavel.android.model.HomeModel;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.view.griview.AutoLocateHorizontalView;

import java.util.List;

/**
 * Goods strip under a home picture, shown in an AutoLocateHorizontalView; a tap opens the goods.
 */
public class HorTwoAdapter extends RecyclerView.Adapter<HorTwoAdapter.DefaultViewHolder> implements
        AutoLocateHorizontalView.IAutoLocateHorizontalView {

    private Context context;
    private List<HomeModel.DataBean.PicgoodsBean.GoodsListBean> goods;
    /**
     * The item view inflated most recently. It is null until onCreateViewHolder has run once and
     * is overwritten by every later inflation.
     */
    private View view;

    /**
     * Keeps the caller's list by reference, so later changes to it appear only after a notify
     * call.
     */
    public HorTwoAdapter(Context context, List<HomeModel.DataBean.PicgoodsBean.GoodsListBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself; the parent is
        // passed only for layout params.
        view = LayoutInflater.from(context).inflate(R.layout.item_hor_two, parent, false);
        return new DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        // The launcher icon shows while the image loads and stays if the load fails.
        Glide.with(context).load(goods.get(position).getImage_m_url()).placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher).into(holder.image_hor_two);
        holder.te_hor_two_name.setText(MyjChineseConvertor.GetjChineseConvertor(context, goods.get(position).getName()));
        // The price string is shown as received, after the ￥ sign: "12.50" becomes "￥12.50".
        holder.te_hor_two_price.setText("￥" + goods.get(position).getPrice());
        // A new listener is set on every bind because holders are reused for other positions.
        holder.linner_hor_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // Passes the goods id under the key "id".
                intent.putExtra("id", goods.get(position).getGoods_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public View getItemView() {
        return view;
    }

    /**
     * Selection changes have no effect on these items.
     */
    @Override
    public void onViewSelected(boolean isSelected, int pos, RecyclerView.ViewHolder holder, int itemWidth) {
    }

    /**
     * Finds the four child views once per holder, so binding does not search the view tree each
     * time.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linner_hor_two;
        ImageView image_hor_two;
        TextView te_hor_two_name, te_hor_two_price;

        DefaultViewHolder(View itemView) {
            super(itemView);
            linner_hor_two = (LinearLayout) itemView.findViewById(R.id.linner_hor_two);
            image_hor_two = (ImageView) itemView.findViewById(R.id.image_hor_two);
            te_hor_two_name = (TextView) itemView.findViewById(R.id.te_hor_two_name);
            te_hor_two_price = (TextView) itemView.findViewById(R.id.te_hor_two_price);
        }
    }
}
