/*
 * Lists shops for a swipe-menu RecyclerView. The base class gets each row's content view from
 * onCreateContentView, and the holder is built around the view passed to onCompatCreateViewHolder.
 * Binding fills the logo, converted shop name, star image, distance, brand label, order count,
 * city and category from the LoanModelDataList at that position. The holder registers itself as
 * the row's click listener in its constructor, but onBindViewHolder then sets a new listener on
 * the same itemView. Because a view keeps one click listener, row taps reach onClickItemListener
 * together with the bound item.
 */
package com.jalsavel.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.jalsavel.android.R;
import com.jalsavel.android.model.LoanModelDataList;
import com.jalsavel.android.utils.MyjChineseConvertor;

import java.util.List;

public class LoanAddressAdapter extends SwipeMenuAdapter<LoanAddressAdapter.DefaultViewHolder> {

    /**
     * Receives the bound LoanModelDataList when a row is tapped; while it is null, taps do
     * nothing.
     */
    public onClickItemListener listener;
    /**
     * Held by reference as passed in; a null list gives zero rows.
     */
    private List<LoanModelDataList> titles;

    private OnItemClickListener mOnItemClickListener;
    int Num = 0;
    Context mcontext;

    public LoanAddressAdapter(List<LoanModelDataList> titles, Context context) {
        this.titles = titles;
        mcontext = context;
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }


    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Only the row content is inflated here; the holder is created separately from the view
        // handed back by the base class.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_loan_address, parent, false);
    }

    @Override
    public LoanAddressAdapter.DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new LoanAddressAdapter.DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        Glide.with(mcontext).load(titles.get(position).getLogo_s_url()).into(holder.image_shop_image);
        Glide.with(mcontext).load(titles.get(position).getLogo_s_url()).placeholder(R.mipmap.ic_goods_fits_car).into(holder.image_shop_image); //加载中
        Glide.with(mcontext).load(titles.get(position).getLogo_s_url()).error(R.mipmap.ic_launcher).into(holder.image_shop_image);   //加载失败

        // The name goes through the context-taking converter overload; city and category below use
        // the overload without a context.
        holder.te_shop_name.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, titles.get(position).getShop_name()));

        holder.setOnItemClickListener(mOnItemClickListener);
        /*
         *星级评价
         * **/
        if ("1".equals(titles.get(position).getStar_level())) {
            holder.image_seenbar.setBackgroundResource(R.mipmap.seebar_one);
        } else if ("2".equals(titles.get(position).getStar_level())) {
            holder.image_seenbar.setBackgroundResource(R.mipmap.seebar_two);
        } else if ("3".equals(titles.get(position).getStar_level())) {
            holder.image_seenbar.setBackgroundResource(R.mipmap.seebar_no_three);
        } else if ("4".equals(titles.get(position).getStar_level())) {
            holder.image_seenbar.setBackgroundResource(R.mipmap.seebar_four);
        } else if ("5".equals(titles.get(position).getStar_level())) {
            holder.image_seenbar.setBackgroundResource(R.mipmap.seebar_five);
        } else {
            holder.image_seenbar.setBackgroundResource(R.mipmap.seebar_no);
        }
        // For a distance of 2.5 the text before conversion is "距离2.5公里"; a null distance gives
        // "距离null公里".
        holder.te_juli.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, "距离" + titles.get(position).getDistance() + "公里"));
        // Cleared to a blank first, so a recycled row that showed the brand label for an earlier
        // shop does not keep it when this shop's type is not "brand".
        holder.te_shop_states.setText(" ");/*商家状态*/
        if ("brand".equals(titles.get(position).getShop_type())) {
            holder.te_shop_states.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, "品牌店"));/*商家状态*/
            holder.te_shop_states.setTextColor(Color.rgb(225, 28, 0));
        }

        holder.te_user_xiaofei.setText(MyjChineseConvertor.GetjChineseConvertor(mcontext, "消费" + titles.get(position).getOrder_count() + "次"));
        holder.te_user_address.setText(MyjChineseConvertor.GetjChineseConvertor(titles.get(position).getCity()));
        holder.te_user_shop_type.setText(MyjChineseConvertor.GetjChineseConvertor(titles.get(position).getCat_name()));
        // Stores the item as the view tag, so code holding only the view can get the
        // LoanModelDataList back.
        holder.itemView.setTag(titles.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // Uses the position captured at bind time, so rows must be rebound after
                    // inserts or removals for a tap to report the right shop.
                    listener.onItemClicks(titles.get(position));
                }
            }
        });

    }


    //设置回调监听
    public void setOnClickItemListener(onClickItemListener listener){
        this.listener =listener;

    }

    //声明一个监听类，交给使用者实现
    public interface onClickItemListener{
        void onItemClicks(LoanModelDataList loanModelDataList);

    }

    /**
     * Position-based callback stored on each holder; the holder's onClick is what calls it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mOnItemClickListener;
        /**
         * Refers to the same view as the itemView kept by RecyclerView.ViewHolder, and shadows
         * that field inside the holder.
         */
        View itemView;
        TextView te_shop_name, te_juli, te_shop_states, te_user_xiaofei, te_user_shop_type, te_user_address, te_shop_fanli;
        ImageView image_shop_image, image_shop_car, image_seenbar;
        RelativeLayout re_list_content;

        public DefaultViewHolder(View view) {
            super(view);
            this.itemView = view;
            view.setOnClickListener(this);

            image_shop_image = (ImageView) view.findViewById(R.id.image_shop_image);
            te_shop_name = (TextView) view.findViewById(R.id.te_shop_name);
            image_seenbar = (ImageView) view.findViewById(R.id.image_seenbar);
            te_juli = (TextView) view.findViewById(R.id.te_juli);
            te_shop_states = (TextView) view.findViewById(R.id.te_shop_states);
            te_user_xiaofei = (TextView) view.findViewById(R.id.te_user_xiaofei);
            te_user_address = (TextView) view.findViewById(R.id.te_user_address);
            re_list_content = (RelativeLayout) view.findViewById(R.id.re_list_content);
            te_user_shop_type = (TextView) view.findViewById(R.id.te_user_shop_type);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View view) {
            // getPosition gives the holder's layout position at the time of the tap.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(getPosition());
        }

    }
}
