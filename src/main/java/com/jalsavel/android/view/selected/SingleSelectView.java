/*
 * Builds the popup once around a white ListView sized to the full width and to its content.
 * setAdapter must run before show, because show refreshes the adapter and the click listener reads
 * the tapped entry back from that same adapter. A later setAdapter call swaps in a new adapter,
 * and taps then read from the newer list.
 */
package com.jalsavel.android.view.selected;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Drop-down list under an anchor view; tapping an entry closes it and hands the entry's text to
 * the OnSelectedListener.
 */
public class SingleSelectView extends PopupWindow {

    public interface OnSelectedListener {
        void OnSelected(SingleSelectView singleSelectView, String str);
    }

    private ListView listView;
    private ArrayAdapter<String> adapter;
    private OnSelectedListener onSelectedListener;

    public SingleSelectView(Context context) {
        super(context);
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background drawable set and outside touches allowed, a touch outside the list or
        // the back key closes the popup, and the list gets key focus while it is open.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the listener runs, so the listener can open other
                // UI, or show this popup again, without this one still on screen.
                dismiss();
                if (onSelectedListener != null) {
                    // The position comes from the ListView, which shows this adapter, so getItem
                    // returns the text of the tapped row.
                    onSelectedListener.OnSelected(SingleSelectView.this, adapter.getItem(position));
                }
            }
        });
    }

    /**
     * Shows the given list, which the caller may still fill afterwards.
     */
    public void setAdapter(List<String> items) {
        adapter = new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void show(View anchor) {
        // Refreshing here shows any items added to the list after setAdapter. adapter is null
        // until setAdapter has been called.
        adapter.notifyDataSetChanged();
        showAsDropDown(anchor);
    }
}
