/*
 * Fills a ListView-style list of goods from GetListModelBottom list entries, reusing recycled rows
 * through a ViewHolder stored in each row's tag. Each row shows a Glide-loaded image, a name
 * passed through MyjChineseConvertor, the sales count, price and red_mbcoin, plus two fixed
 * labels. Tapping a row's bottom area opens ProductDetailsActivity with the goods id, as text, in
 * the "id" extra.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

import java.util.List;

public class HomeGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so changes to the caller's list show up after the list view redraws. It
     * must not be null, because getCount reads its size directly.
     */
    private List<GetListModelBottom.DataBean.ListBean> list;


    public HomeGoodsAdapter(Context mContext, List<GetListModelBottom.DataBean.ListBean> list) {
        this.context = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return  list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions double as ids, so ids are not stable when items move.
        return  i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new row is inflated and its views looked up only once. Recycled rows reuse the holder
        // saved in the tag.
        if(view==null){
            viewHolder = new ViewHolder();
            // Inflated with a null root, so the row's root layout_ attributes are not applied
            // against the parent.
            view = LayoutInflater.from(context).inflate(R.layout.recycler_item,null);
            viewHolder.goods_img = (ImageView) view.findViewById(R.id.goods_img);
            viewHolder.goods_name = (TextView) view.findViewById(R.id.goods_name);
            viewHolder.goods_type = (TextView) view.findViewById(R.id.goods_type);
            viewHolder.goods_by = (TextView) view.findViewById(R.id.goods_by);
            viewHolder.goods_num = (TextView) view.findViewById(R.id.goods_num);
            viewHolder.goods_price = (TextView) view.findViewById(R.id.goods_price);
            viewHolder.goods_rate = (TextView) view.findViewById(R.id.goods_rate);
            viewHolder.linne_bottom = (LinearLayout) view.findViewById(R.id.linne_bottom);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // High-priority load with full disk caching, showing the launcher icon while loading and
        // on failure.
        Glide.with(context)
                .load(list.get(position).getImage_m_url())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.goods_img);
        viewHolder.goods_name.setText(MyjChineseConvertor.GetjChineseConvertor(context,list.get(position).getName()));
        // Both labels are fixed for every item, unlike GoodsAdapter, which chooses them from the
        // data.
        viewHolder.goods_type.setText("品牌");
        viewHolder.goods_by.setText("包邮");
        viewHolder.goods_num.setText("最近月销量"+list.get(position).getBuy_count());
        // The price is prefixed with the yuan sign.
        viewHolder.goods_price.setText("￥"+list.get(position).getPrice());
        viewHolder.goods_rate.setText(list.get(position).getRed_mbcoin()+"");
        // A new listener is attached on every getView and captures this call's position. A
        // recycled row therefore opens the goods it currently shows.
        viewHolder.linne_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The id is converted to text before being put in the "id" extra.
                intent.putExtra("id", String.valueOf(list.get(position).getGoods_id()));
                context.startActivity(intent);

            }
        });
        return view;
    }
    /**
     * Caches one row's views. Stored as the row's tag, it is read back when the row is recycled.
     */
    class ViewHolder {
        ImageView goods_img;
        TextView goods_name, goods_type, goods_by, goods_num, goods_price, goods_rate;
        LinearLayout linne_bottom;
    }
}
