/*
 * Binds EarrinShouyiDataList entries into rows that reuse the item_bottom layout, showing a
 * converted description, the change time and points. The adapter keeps its own reference to the
 * list it was built with, and both the count and the binding read from it. On every bind,
 * onBindViewHolder copies the adapter's current OnItemClickListener into the holder, and a row tap
 * then passes the holder's adapter position to that listener.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.model.EarrinShouyiDataList;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

public class UserCenterEarringAdapter extends AllBaseAdapter<EarrinShouyiDataList, UserCenterEarringAdapter.DefaultViewHolder> {


    private List<EarrinShouyiDataList> titles;
    /**
     * The holders see this only from their next bind, because onBindViewHolder is where it is
     * copied into each one.
     */
    private OnItemClickListener mOnItemClickListener;
    Context mcontext;

    public UserCenterEarringAdapter(List<EarrinShouyiDataList> titles, Context mcontext) {
        super(titles, mcontext);
        this.titles = titles;
        this.mcontext = mcontext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never runs on it.
        return titles == null ? 0 : titles.size();
    }


    @Override
    public UserCenterEarringAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View root = layoutInflater.inflate(R.layout.item_bottom, parent, false);
        return new UserCenterEarringAdapter.DefaultViewHolder(root);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        String changeType = titles.get(position).getDesc();
        // The description goes through MyjChineseConvertor with the adapter's context, and the
        // converted text is what gets displayed.
        holder.te_bottom_nume.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, changeType));
        holder.te_bottom_time.setText(titles.get(position).getChange_time());
        holder.te_money.setText(titles.get(position).getPoints());
        // This is refreshed on each bind, because a recycled holder would otherwise keep the
        // listener from an earlier row or an earlier setOnItemClickListener call.
        holder.setOnItemClickListener(mOnItemClickListener);


        Log.e("UserCenterBottomAdapter", "UserCenterBottomAdapter" + titles.get(position).getChange_time());
    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener mOnItemClickListener;

        TextView te_bottom_nume, te_bottom_time, te_money;


        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            te_bottom_nume = (TextView) itemView.findViewById(R.id.te_bottom_nume);
            te_bottom_time = (TextView) itemView.findViewById(R.id.te_bottom_time);
            te_money = (TextView) itemView.findViewById(R.id.te_money);

        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {

            if (mOnItemClickListener != null) {
                // The position is read at tap time, so it follows later moves in the adapter, and
                // it is RecyclerView.NO_POSITION (-1) while the position is unknown.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }

        }
    }

    @Override
    public void notifyDataSetChanged(List dataList) {

    }
}
