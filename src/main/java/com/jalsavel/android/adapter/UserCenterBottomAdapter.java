/*
 * Shows BottomModelDataList entries in RecyclerView rows built from the item_bottom layout. Each
 * row gets a description, a change time and points. The description goes through
 * MyjChineseConvertor with the adapter's context before it is shown, while time and points are
 * shown as the model returns them. Each holder sets itself as its row's click handler and reports
 * the adapter position only when its listener field is non-null.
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
import com.jalsavel.android.model.data.BottomModelDataList;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

public class UserCenterBottomAdapter extends AllBaseAdapter<BottomModelDataList, UserCenterBottomAdapter.DefaultViewHolder> {


    /**
     * This is kept apart from the base class's copy so that the count and the binding here read
     * the same list object.
     */
    private List<BottomModelDataList> titles;
    private OnItemClickListener mOnItemClickListener;
    Context mcontext;

    public UserCenterBottomAdapter(List<BottomModelDataList> titles, Context mcontext) {
        super(titles, mcontext);
        this.titles = titles;
        this.mcontext = mcontext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never indexes into it.
        return titles == null ? 0 : titles.size();
    }


    @Override
    public UserCenterBottomAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View root = layoutInflater.inflate(R.layout.item_bottom, parent, false);
        return new UserCenterBottomAdapter.DefaultViewHolder(root);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // The raw description is handed to the convertor, and its result, not the raw value, is
        // what te_bottom_nume shows.
        String changeType = titles.get(position).getDesc();

        holder.te_bottom_nume.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, changeType));
        holder.te_bottom_time.setText(titles.get(position).getChange_time());
        holder.te_money.setText(titles.get(position).getPoints());

        Log.e("UserCenterBottomAdapter", "UserCenterBottomAdapter" + titles.get(position).getChange_time());
    }

    @Override
    public void notifyDataSetChanged(List<BottomModelDataList> dataList) {

    }


    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener mOnItemClickListener;

        TextView te_bottom_nume, te_bottom_time, te_money;


        public DefaultViewHolder(View itemView) {
            super(itemView);
            // The whole row view is the click target, so a tap anywhere in the item reaches
            // onClick below.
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

            // A holder whose listener field was never set ignores taps.
            if (mOnItemClickListener != null) {
                // The listener can receive RecyclerView.NO_POSITION (-1) if the tap lands while
                // the holder's position is pending.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }

        }
    }
}
