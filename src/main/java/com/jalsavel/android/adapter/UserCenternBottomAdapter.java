/*
 * Shows BottomDataList goods in rows from the recycler_item layout: an image, a converted name,
 * fixed label strings, buy count, price and a red_mbcoin value. The image loads through Glide with
 * ic_launcher as the placeholder and as the error image. Tapping a row's linne_bottom area starts
 * ProductDetailsActivity and passes the goods id as a string extra. Row taps are handled by a
 * listener set on each bind, not by the holder's own onClick or the adapter's OnItemClickListener
 * field.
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
import com.jalsavel.android.model.data.BottomDataList;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

public class UserCenternBottomAdapter extends AllBaseAdapter<BottomDataList, UserCenternBottomAdapter.DefaultViewHolder> {


    private List<BottomDataList> titles;
    private OnItemClickListener mOnItemClickListener;
    Context mcontext;
    /**
     * The header view is only held here, with a getter and a setter. getItemCount and
     * onCreateViewHolder do not add it as a row.
     */
    private View mHeaderView;

    public View getmHeaderView() {
        return mHeaderView;
    }

    public void setmHeaderView(View mHeaderView) {
        this.mHeaderView = mHeaderView;
    }

    public UserCenternBottomAdapter(List<BottomDataList> titles, Context mcontext) {
        super(titles, mcontext);
        this.titles = titles;
        this.mcontext = mcontext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never indexes into it.
        return titles == null ? 0 : titles.size();
    }


    @Override
    public UserCenternBottomAdapter.DefaultViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View root = layoutInflater.inflate(R.layout.recycler_item, parent, false);
        return new UserCenternBottomAdapter.DefaultViewHolder(root);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {

        // Glide is bound to the row view's context rather than mcontext. The request is given high
        // priority and the DiskCacheStrategy.ALL disk cache.
        Glide.with(holder.itemView.getContext())
                .load(titles.get(position).getImage_m_url())
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .priority(Priority.HIGH)//优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.goods_img);

        holder.goods_name.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, titles.get(position).getName()));
        // context is not declared in this class, so it comes from AllBaseAdapter. The type and by
        // labels are the same resource strings for every row.
        holder.goods_type.setText(context.getString(R.string.str_shop_name_sas));

        holder.goods_by.setText(context.getString(R.string.str_shop_name_m_sas));
        // The label and the buy count are joined as strings. A count of 12 gives the nums label
        // followed by "12".
        holder.goods_num.setText(context.getString(R.string.str_shop_name_sas_nums) + titles.get(position).getBuy_count());
        holder.goods_price.setText("￥" + titles.get(position).getPrice());
        // Joining with "" turns any return type into text. A value of 5 shows "5", and a null
        // object would show "null".
        holder.goods_rate.setText("" + titles.get(position).getRed_mbcoin());

        // A new listener replaces the old one on each bind. It captures the position from this
        // bind, not getAdapterPosition(), so a tap reads the item at that index in titles.
        holder.linne_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, ProductDetailsActivity.class);
                // The goods id goes through String.valueOf, so ProductDetailsActivity gets the
                // "id" extra as a String. An id of 42 arrives as "42".
                intent.putExtra("id", String.valueOf(titles.get(position).getGoods_id()));
                // This starts the activity from mcontext, the context given to the constructor.
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public void notifyDataSetChanged(List<BottomDataList> dataList) {

    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView goods_img;
        TextView goods_name; //商品名称
        TextView goods_rate;
        LinearLayout linne_bottom;
        TextView goods_price; //售价
        TextView goods_by;
        TextView goods_num; //购买数量
        TextView goods_type;


        public DefaultViewHolder(View itemView) {
            super(itemView);
            // The whole row registers the holder as its click handler, but navigation runs through
            // the linne_bottom listener set in onBindViewHolder.
            itemView.setOnClickListener(this);

            goods_img = (ImageView) itemView.findViewById(R.id.goods_img);
            goods_name = (TextView) itemView.findViewById(R.id.goods_name);
            goods_type = (TextView) itemView.findViewById(R.id.goods_type);

            goods_by = (TextView) itemView.findViewById(R.id.goods_by);
            goods_num = (TextView) itemView.findViewById(R.id.goods_num);
            goods_price = (TextView) itemView.findViewById(R.id.goods_price);
            goods_rate = (TextView) itemView.findViewById(R.id.goods_rate);
            linne_bottom = (LinearLayout) itemView.findViewById(R.id.linne_bottom);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
