/*
 * Lists messages with a converted title and the publish time. Tapping the re_user_message area
 * opens MessageDetailsActivity with the message's article_id as the "article_id" extra. A tap
 * handled by the whole item view instead forwards the adapter position to the OnItemClickListener
 * set with setOnItemClickListener, which each bind copies onto the holder. The list passed to the
 * constructor is read directly for the row count and binding.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.activity.usercenter.MessageDetailsActivity;
import com.jalsavel.android.app.AllBaseAdapter;
import com.jalsavel.android.model.MessageDataList;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.OnItemClickListener;

import java.util.List;

public class MessageAdapter extends AllBaseAdapter<MessageDataList, MessageAdapter.DefaultViewHolder> {

    private List<MessageDataList> titles;

    private OnItemClickListener mOnItemClickListener;
    Context mcontext;

    public MessageAdapter(List<MessageDataList> titles, Context context) {
        super(titles, context);
        this.titles = titles;
        mcontext = context;
    }


    @Override
    public void notifyDataSetChanged(List<MessageDataList> titles) {
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never indexes into it.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DefaultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder defaultViewHolder, final int i) {
        defaultViewHolder.te_message_title.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, titles.get(i).getTitle()));
        // The time string is shown as given, without the conversion applied to the title.
        defaultViewHolder.te_message_time.setText(titles.get(i).getPubtime());
        // Copying the listener on every bind keeps recycled holders pointing at the latest
        // listener.
        defaultViewHolder.setOnItemClickListener(mOnItemClickListener);
        defaultViewHolder.re_user_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // i is the position captured at bind time; if items move without a rebind, the tap
                // opens whichever message is now at that index.
                Intent intent = new Intent(mcontext, MessageDetailsActivity.class);
                intent.putExtra("article_id", titles.get(i).getArticle_id());
                mcontext.startActivity(intent);

            }
        });
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mOnItemClickListener;
        TextView te_message_title, te_message_time;
        RelativeLayout re_user_message;

        public DefaultViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            te_message_title = (TextView) view.findViewById(R.id.te_message_title);
            te_message_time = (TextView) view.findViewById(R.id.te_message_time);
            re_user_message = (RelativeLayout) view.findViewById(R.id.re_user_message);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View view) {
            // May pass RecyclerView.NO_POSITION while an adapter update is pending.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(getAdapterPosition());
        }
    }


}
