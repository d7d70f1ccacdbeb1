/*
 * Builds a fresh TextView for each ComplexItemEntity it is handed. The entry's title first passes
 * through MyjChineseConvertor with the factory's context, then goes in as the text. Every view
 * gets the same fixed styling.
 */
package com.jalsavel.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.jalsavel.android.model.ComplexItemEntity;
import com.jalsavel.android.utils.MyjChineseConvertor;

/**
 * Makes one single-line notice title per entry for the notice marquee.
 */
public class ComplexViewMF extends MarqueeFactory<TextView, ComplexItemEntity> {

    public ComplexViewMF(Context context) {
        super(context);
    }

    @Override
    public TextView generateMarqueeItemView(ComplexItemEntity data) {
        TextView textView = new TextView(mContext);
        textView.setSingleLine();
        // Single line with an end ellipsis, so a long title is cut short rather than wrapped.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Dark grey text; the text size is left at the TextView default.
        textView.setTextColor(0xFF333333);
        // mContext is the inherited field behind the context given to the constructor.
        textView.setText(MyjChineseConvertor.GetjChineseConvertor(mContext, data.getTitle()));
        return textView;
    }
}
