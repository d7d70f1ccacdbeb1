/*
 * Shows ChildListDataChildList members in rows from the item_user_center_vip layout. Each row has
 * a head picture and labelled text lines for name, follow time, recommend ID, number of
 * lower-level members, activation status and mobile number. Every labelled line is built by
 * joining a fixed label with the model value and then passing it through MyjChineseConvertor with
 * the adapter's context. The adapter reads the list it was built with, and onBindViewHolder copies
 * its click listener into each holder, which reports the tapped adapter position.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalsavel.android.R;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.model.data.ChildListDataChildList;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

public class UserCenterVipAdapter extends AllBaseAdapter<ChildListDataChildList, UserCenterVipAdapter.DefaultViewHolder> {


    private List<ChildListDataChildList> titles;
    /**
     * This reaches the holders only when they are bound, so setting it later affects rows from
     * their next bind.
     */
    private OnItemClickListener mOnItemClickListener;
    Context mcontext;

    public UserCenterVipAdapter(List<ChildListDataChildList> titles, Context mcontext) {
        super(titles, mcontext);
        this.titles = titles;
        this.mcontext = mcontext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the position lookups in onBindViewHolder are never
        // reached with it.
        return titles == null ? 0 : titles.size();
    }


    @Override
    public UserCenterVipAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View root = layoutInflater.inflate(R.layout.item_user_center_vip, parent, false);
        return new UserCenterVipAdapter.DefaultViewHolder(root);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // Each into() on the same ImageView cancels the request before it, so only the last of
        // these three head-picture loads, with ic_launcher on error, stays in force.
        Glide.with(mcontext).load(titles.get(position).getHead_pic()).into(holder.image_shop_image);
        Glide.with(mcontext)
                .load(titles.get(position).getHead_pic())
                //加载中显示的图片
                .placeholder(R.mipmap.ic_launcher)
                //设置ImageView
                .into(holder.image_shop_image);

        Glide.with(mcontext)
                .load(titles.get(position).getHead_pic())
                //加载失败显示的图片
                .error(R.mipmap.ic_launcher)
                //设置ImageView
                .into(holder.image_shop_image);
        // The label is joined before conversion, so the convertor works on the whole line, label
        // and value together. For example, name "Li" gives the text "姓名:Li" to the convertor.
        holder.te_vip_name.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, "姓名:" + titles.get(position).getName()));
        holder.te_vip_time.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, "关注时间:" + titles.get(position).getReg_time()));
        holder.te_vip_tuijian.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, "推荐ID:" + titles.get(position).getRe_code()));
        // The line for lower-level members wraps the first count in a prefix and a suffix. A count
        // of 3 builds "下级会员3人" before conversion.
        holder.te_vip_xiaji_num.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, "下级会员" + titles.get(position).getFirst_count() + "人"));
        // A blank is_expire leaves the status line empty. Otherwise it is parsed as an int: below
        // zero shows "未激活", and zero or above shows "激活".
        holder.te_vip_jihuo.setText("");
        // The empty text set just above matters because holders are recycled; without it a row
        // with blank is_expire would keep the status of an earlier row. A value that is not blank
        // and not an integer, such as "x", makes Integer.parseInt throw NumberFormatException out
        // of this bind.
        if (!TextUtils.isEmpty(titles.get(position).getIs_expire())) {
            if ((Integer.parseInt(titles.get(position).getIs_expire())) < 0) {
                holder.te_vip_jihuo.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, "状态:" + "未激活"));
            } else {
                holder.te_vip_jihuo.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, "状态:" + "激活"));
            }
        }

        // The mobile line is built even when getMobile() returns null, because string joining
        // turns null into the text "null".
        holder.te_vip_mobile.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, "手机号:" + titles.get(position).getMobile()));
        // A recycled holder keeps the listener from its last bind, so it is refreshed here.
        holder.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void notifyDataSetChanged(List<ChildListDataChildList> dataList) {

    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener mOnItemClickListener;

        ImageView image_shop_image;
        TextView te_vip_name;  //姓名
        TextView te_vip_tuijian; //推荐ID
        TextView te_vip_time; //关注时间
        TextView te_vip_xiaji_num;//下级会员
        TextView te_vip_jihuo;  //状态
        TextView te_vip_mobile; //手机号码

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            // The field is named image_shop_image, but it is bound to the view with id image_vip.
            image_shop_image = (ImageView) itemView.findViewById(R.id.image_vip);
            te_vip_name = (TextView) itemView.findViewById(R.id.te_vip_name);
            te_vip_tuijian = (TextView) itemView.findViewById(R.id.te_vip_tuijian);
            te_vip_time = (TextView) itemView.findViewById(R.id.te_vip_time);
            te_vip_xiaji_num = (TextView) itemView.findViewById(R.id.te_vip_xiaji_num);
            te_vip_jihuo = (TextView) itemView.findViewById(R.id.te_vip_jihuo);
            te_vip_mobile = (TextView) itemView.findViewById(R.id.te_vip_mobile);

        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {

            // The listener gets the position read at tap time, which is RecyclerView.NO_POSITION
            // (-1) if the position is unknown.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }

        }
    }
}
