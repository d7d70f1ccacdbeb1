/*
 * Lists shop categories in a grid. Each cell shows a category name passed through
 * MyjChineseConvertor and its logo loaded by Glide, except position 7, which always shows a fixed
 * label and a local image. Taps travel from the item view to its holder and then to the adapter's
 * OnItemClickListener, which receives the row's adapter position. The listener is copied into each
 * holder on bind, so one set after binding takes effect on that holder's next bind.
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
import com.jalsavel.android.model.data.GetcatlistDataCats;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

public class GlidXianxIAAdapter extends AllBaseAdapter<GetcatlistDataCats, GlidXianxIAAdapter.DefaultViewHolder> {

    Context mcontext;
    /**
     * The same list handed to the superclass. Its size sets the number of cells.
     */
    private List<GetcatlistDataCats> titles;
    private OnItemClickListener mOnItemClickListener;

    public GlidXianxIAAdapter(List<GetcatlistDataCats> titles, Context context) {
        super(titles, context);
        this.titles = titles;
        this.mcontext=context;
    }

    @Override
    public void notifyDataSetChanged(List<GetcatlistDataCats> dataList) {

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells.
        return titles ==null ? 0 : titles.size();
    }


    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gild_xianxia,parent,false));
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // Position 7, the eighth cell, never reads titles.get(7). The cell exists only when the
        // list has at least eight entries, because the count is the list size. Example: with 12
        // categories there are 12 cells, cell 7 shows the fixed label, cells 8 to 11 show
        // categories 8 to 11, and category 7 is never shown.
        if (position==7){
            // A fixed label, passed through MyjChineseConvertor like the category names.
            holder.tvTitle.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext,"更多分类"));
            // Sets the view's background, not its image; the other cells load the logo into the
            // image itself.
            holder.iv_item.setBackgroundResource(R.mipmap.mode_iameg);
        }else {
            holder.tvTitle.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext,titles.get(position).getCat_name()));
            // These three loads target the same view. Glide keeps one request per view, so each
            // into() replaces the one before it.
            Glide.with(mcontext).load(titles.get(position).getLogo_url()).into(holder.iv_item);
// 使用占位图(优先级低)，加载失败图（优先级高），对比一下效果即可
            Glide.with(mcontext).load(titles.get(position).getLogo_url()).placeholder(R.mipmap.ic_launcher).into(holder.iv_item);
            Glide.with(mcontext).load(titles.get(position).getLogo_url()).error(R.mipmap.ic_launcher).into(holder.iv_item);
        }

        //设置点击事件
        holder.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Holds one cell's title and image, and acts as the click listener for the whole cell.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        ImageView iv_item;
        OnItemClickListener mOnItemClickListener;
        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tvTitle= (TextView) itemView.findViewById(R.id.tv_title);
            iv_item= (ImageView) itemView.findViewById(R.id.iv_item);
        }



        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the holder has no
                // row, and that value is forwarded as is.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
