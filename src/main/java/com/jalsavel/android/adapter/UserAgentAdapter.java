/*
 * Fills a RecyclerView with one row per ShopNormal.DataBean.ListBean. Each row shows the avatar,
 * the member name with a suffix picked by unlimited type, the apply time and a plus-signed total
 * money. The adapter keeps its own reference to the list given to the constructor, and
 * getItemCount and onBindViewHolder both read from it. A tap on a row reaches DefaultViewHolder,
 * which passes the adapter position to the OnItemClickListener that onBindViewHolder copied into
 * it.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalsavel.android.R;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.model.ShopNormal;
import com.jalsavel.android.utils.OnItemClickListener;
import com.jalsavel.android.view.icon.CircleImageView;

import java.util.List;

public class UserAgentAdapter extends AllBaseAdapter<ShopNormal.DataBean.ListBean, UserAgentAdapter.DefaultViewHolder> {


    private List<ShopNormal.DataBean.ListBean> titles;
    /**
     * Holders get this listener only when they are bound, so a listener set after rows are on
     * screen reaches those rows at their next bind.
     */
    private OnItemClickListener mOnItemClickListener;
    Context mcontext;

    public UserAgentAdapter(List<ShopNormal.DataBean.ListBean> titles, Context mcontext) {
        super(titles, mcontext);
        this.titles = titles;
        this.mcontext = mcontext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder, which indexes titles without a
        // null check, is never called for it.
        return titles == null ? 0 : titles.size();
    }


    @Override
    public UserAgentAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View root = layoutInflater.inflate(R.layout.item_user_center_shop, parent, false);
        return new UserAgentAdapter.DefaultViewHolder(root);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // Each into() on the same ImageView cancels the request before it. Of these three loads of
        // one avatar URL, the last one, with the fail image on error, is the one that stays in
        // force.
        Glide.with(mcontext).load(titles.get(position).getAvatar_image_url()).into(holder.image_big_pic);
        Glide.with(mcontext)
                .load(titles.get(position).getAvatar_image_url())
                //加载中显示的图片
                .placeholder(R.mipmap.fail)
                //设置ImageView
                .into(holder.image_big_pic);

        Glide.with(mcontext)
                .load(titles.get(position).getAvatar_image_url())
                //加载失败显示的图片
                .error(R.mipmap.fail)
                //设置ImageView
                .into(holder.image_big_pic);

        // Type 2 adds the str_dl_person text to the member name, and any other value, such as 0 or
        // 1, adds str_hh_person.
        if (titles.get(position).getUnlimited_type() == 2) {
            holder.te_shop_name.setText(titles.get(position).getMember_name() + mcontext.getResources().getString(R.string.str_dl_person));
        } else {
            holder.te_shop_name.setText(titles.get(position).getMember_name() + mcontext.getResources().getString(R.string.str_hh_person));
        }

        holder.te_shop_time.setText(titles.get(position).getU_apply_time());

        // The view is forced visible on every bind, whatever state a recycled row left it in. A
        // total money of 30 shows as "+30".
        holder.yibeiMoney.setVisibility(View.VISIBLE);
        holder.yibeiMoney.setText("+" + titles.get(position).getTotal_money());


        // A recycled holder keeps the listener from its last bind, so it is refreshed here each
        // time.
        holder.setOnItemClickListener(mOnItemClickListener);
    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener mOnItemClickListener;

        TextView te_shop_name, te_shop_time, yibeiMoney;
        CircleImageView image_big_pic;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            te_shop_name = (TextView) itemView.findViewById(R.id.te_shop_name);
            te_shop_time = (TextView) itemView.findViewById(R.id.te_shop_time);
            yibeiMoney = (TextView) itemView.findViewById(R.id.yibei_money);

            image_big_pic = (CircleImageView) itemView.findViewById(R.id.image_big_pic);

        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {

            if (mOnItemClickListener != null) {
                // getAdapterPosition() gives RecyclerView.NO_POSITION (-1) while the holder's
                // place is not yet known, and that value is passed on as is.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }

        }
    }

    @Override
    public void notifyDataSetChanged(List<ShopNormal.DataBean.ListBean> dataList) {

    }

}
