/*
 * Lists OrderDataList records in rows from the item_order layout. Each row gets a fixed circular
 * icon, the memo passed through MyjChineseConvertor, the money and the time. The adapter holds the
 * list it was built with and reads it by position for both the count and the binding.
 * onBindViewHolder copies the adapter's click listener into each holder, and a tap on a row then
 * reports its adapter position through it.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.model.data.OrderDataList;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;
import com.jalsavel.android.view.icon.CircleImageView;

import java.util.List;

public class UserCenterOrderAdapter extends AllBaseAdapter<OrderDataList, UserCenterOrderAdapter.DefaultViewHolder> {


    private List<OrderDataList> titles;
    private OnItemClickListener mOnItemClickListener;
    Context mcontext;

    public UserCenterOrderAdapter(List<OrderDataList> titles, Context mcontext) {
        super(titles, mcontext);
        this.titles = titles;
        this.mcontext = mcontext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never runs against it.
        return titles == null ? 0 : titles.size();
    }


    @Override
    public UserCenterOrderAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View root = layoutInflater.inflate(R.layout.item_order, parent, false);
        return new UserCenterOrderAdapter.DefaultViewHolder(root);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // Every row gets the same background resource, whatever the record holds, and it is set
        // again on each bind.
        holder.image_circle.setBackgroundResource(R.mipmap.image_int_red_apage);
        // Only the memo goes through the convertor, with the adapter's context. Money and mtime
        // are shown as returned.
        holder.te_message.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, titles.get(position).getMemo()));
        holder.te_money.setText(titles.get(position).getMoney());
        holder.te_time.setText(titles.get(position).getMtime());
        // A recycled holder keeps its last listener, so the adapter's current one is copied in
        // again on each bind.
        holder.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void notifyDataSetChanged(List<OrderDataList> dataList) {

    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener mOnItemClickListener;

        CircleImageView image_circle;

        TextView te_message, te_money, te_time;


        public DefaultViewHolder(View itemView) {
            super(itemView);
            // Taps anywhere on the row view land in onClick, which needs the listener copied in
            // during binding.
            itemView.setOnClickListener(this);
            image_circle = (CircleImageView) itemView.findViewById(R.id.image_circle);
            te_message = (TextView) itemView.findViewById(R.id.te_message);
            te_money = (TextView) itemView.findViewById(R.id.te_money);
            te_time = (TextView) itemView.findViewById(R.id.te_time);

        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {

            // Nothing happens on a tap until a listener reaches the holder through a bind.
            if (mOnItemClickListener != null) {
                // getAdapterPosition() may be RecyclerView.NO_POSITION (-1) while a layout update
                // is pending, and it is forwarded unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }

        }
    }
}
