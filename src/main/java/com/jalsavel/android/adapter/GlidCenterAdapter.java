/*
 * Fills a grid of menu cells, each showing an icon from the fixed imgs table and a title from the
 * matching CentenModel, passed through MyjChineseConvertor with the context. Taps travel from the
 * item view to its holder and then to the OnItemClickListener set on the adapter, which receives
 * only the row's adapter position. onBindViewHolder copies the adapter's listener into each
 * holder, so a listener set after binding reaches a holder only on that holder's next bind.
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
import com.jalsavel.android.model.CentenModel;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

public class GlidCenterAdapter extends AllBaseAdapter<CentenModel, GlidCenterAdapter.DefaultViewHolder> {

    /**
     * Icons indexed by row position. titles must hold at most eight entries, or imgs[position]
     * throws ArrayIndexOutOfBoundsException when that row binds.
     */
    public int[] imgs = {R.drawable.icon_order
            ,R.drawable.icon_corporation
            , R.drawable.icon_dailishang
            , R.drawable.icon_carrieroperator
            , R.drawable.icon_share
            , R.drawable.icon_register_code
            , R.drawable.icon_shop
            , R.drawable.icon_safe_setting};
    Context mcontext;
    /**
     * The same list passed to the superclass, kept here for counting and binding.
     */
    private List<CentenModel> titles;
    private OnItemClickListener mOnItemClickListener;

    public GlidCenterAdapter(List<CentenModel> titles, Context context) {
        super(titles, context);
        this.titles = titles;
        this.mcontext=context;
    }

    @Override
    public void notifyDataSetChanged(List<CentenModel> dataList) {

    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of failing.
        return titles ==null ? 0 : titles.size();
    }


    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than mcontext; both are only used for layout
        // and text here.
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_center,parent,false));
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // Icon and title are paired only by position, so titles must be in the same order as imgs.
        holder.iv_item.setImageResource(imgs[position]);
        holder.tvTitle.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext,titles.get(position).getTitle()));
        //设置点击事件
        holder.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * The holder registers itself as the click listener of its whole item view, so a tap anywhere
     * in the cell is reported.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle;

TextView te_user_name;

        ImageView iv_item;


        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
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
                // getAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not tied
                // to a row, for example during removal. The listener receives that value
                // unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
