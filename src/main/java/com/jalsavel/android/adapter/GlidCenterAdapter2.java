/*
 * Fills a grid of service cells, each with an icon from the fixed imgs table and a title from the
 * matching CentenModel2. Unlike the context-taking call elsewhere, this adapter converts the title
 * with the one-argument MyjChineseConvertor call. Taps go from the item view to the holder, then
 * to the adapter's OnItemClickListener with the row's adapter position. The listener is copied
 * into each holder on bind, so a listener set later reaches a holder only when that holder is
 * bound again.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.model.CentenModel2;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

public class GlidCenterAdapter2 extends AllBaseAdapter<CentenModel2, GlidCenterAdapter2.DefaultViewHolder> {

    /**
     * One icon per row position. The list may hold at most eight entries, or the bind for row
     * eight or later throws ArrayIndexOutOfBoundsException.
     */
    public int[] imgs = {R.drawable.icon_news
            ,R.drawable.icon_college
            , R.drawable.icon_notice
            , R.drawable.icon_message
            , R.drawable.icon_help_center
            , R.drawable.icon_customer
            , R.drawable.icon_collection
            , R.drawable.weixin};
    Context mcontext;
    /**
     * Same list the superclass receives, used here for the count and for titles.
     */
    private List<CentenModel2> titles;
    private OnItemClickListener mOnItemClickListener;

    public GlidCenterAdapter2(List<CentenModel2> titles, Context context) {
        super(titles, context);
        this.titles = titles;
        this.mcontext=context;
    }

    @Override
    public void notifyDataSetChanged(List<CentenModel2> dataList) {

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // When no list was given, the grid is simply empty.
        return titles ==null ? 0 : titles.size();
    }


    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_center,parent,false));
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        String name=titles.get(position).getTitle();
        // Uses the overload without a context, unlike the other grid adapters, which pass one.
        name=MyjChineseConvertor.GetjChineseConvertor(name);
        holder.tvTitle.setText(name);
        // The icon comes from imgs by position alone, so titles and icons must be listed in the
        // same order.
        holder.iv_item.setImageResource(imgs[position]);

        //设置点击事件
        holder.setOnItemClickListener(mOnItemClickListener);
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;

TextView te_user_name;

        ImageView iv_item;


        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            // The whole cell is clickable, and the holder itself handles the tap.
            itemView.setOnClickListener(this);
            te_user_name=(TextView) itemView.findViewById(R.id.te_user_name);
            tvTitle= (TextView) itemView.findViewById(R.id.tv_title);
            iv_item= (ImageView) itemView.findViewById(R.id.iv_item);
        }



        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Outside a bound row, getAdapterPosition returns RecyclerView.NO_POSITION (-1),
                // which is passed to the listener unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
