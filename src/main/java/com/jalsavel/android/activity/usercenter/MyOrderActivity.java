/*
 * Shows the user's orders as two swipeable pages, online and offline, under a header with a back
 * button and two tab labels. initViews finds the views, fills mFragmentList with the two order
 * fragments and attaches the inner adapter, which serves pages from that list. It then links pages
 * and labels both ways: clicking a label moves the ViewPager, and each page selection recolours
 * the labels. The list has to be filled before setAdapter, because the adapter reads its size from
 * it.
 */
package com.jalsavel.android.activity.usercenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.frament.OrderOfflineFragment;
import com.jalsavel.android.frament.OrderOnLineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单（线上、线下订单）
 */
public class MyOrderActivity extends BaseActivity {
    /**
     * Looked up by id in initViews and null until it runs.
     */
    TextView orderTitle;
    Button btnViewTopSend;
    Button imagButtonClose;
    TextView orderOnlineTxt;
    TextView orderDownLineTxt;
    ViewPager mViewPager;

    /**
     * Index 0 is the online fragment and index 1 is the offline fragment; onClick and
     * onPageSelected depend on this order.
     */
    List<Fragment> mFragmentList;


    /**
     * Built only if absent, so a repeated initViews reuses the existing adapter.
     */
    protected OrderViewPageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);

        // Runs after setContentView so that the id lookups find views in the inflated layout.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        orderTitle = (TextView) findViewById(R.id.order_title);
        btnViewTopSend = (Button) findViewById(R.id.btn_view_top_send);
        imagButtonClose = (Button) findViewById(R.id.imag_button_close);
        orderOnlineTxt = (TextView) findViewById(R.id.order_online_txt);
        orderDownLineTxt = (TextView) findViewById(R.id.order_down_line);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        orderTitle.setText(getString(R.string.str_user_my_details_history));
        imagButtonClose.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // Without bounds, setCompoundDrawables shows nothing; bounds use the minimum size, e.g. a
        // 36x36 minimum gives (0,0,36,36).
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        imagButtonClose.setCompoundDrawables(drawable, null, null, null);

        mFragmentList = new ArrayList<>();
        OrderOnLineFragment online = new OrderOnLineFragment();
        Bundle onlineBundle = new Bundle();
        // Only the online fragment receives the "user_online" key; the offline fragment gets an
        // empty bundle.
        onlineBundle.putString("user_online", "user_online");
        online.setArguments(onlineBundle);
        mFragmentList.add(online);

        OrderOfflineFragment Offline = new OrderOfflineFragment();
        Bundle OfflineBundle = new Bundle();
        Offline.setArguments(OfflineBundle);
        mFragmentList.add(Offline);

        if (mAdapter == null) {
            mAdapter = new OrderViewPageAdapter(getSupportFragmentManager());
        }
        mViewPager.setAdapter(mAdapter);
        // Two pages and a limit of 2 keep both fragments in memory while swiping.
        mViewPager.setOffscreenPageLimit(2);
        // The listener is registered after this line and only sees later changes, so the initial
        // page's label is coloured directly here.
        stateonline();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions other than 0 and 1 leave the label colours as they are.
                switch (position) {
                    case 0:
                        stateonline();
                        break;
                    case 1:
                        statedownline();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The activity is the listener for all three views, and onClick tells them apart by id.
        imagButtonClose.setOnClickListener(this);
        orderOnlineTxt.setOnClickListener(this);
        orderDownLineTxt.setOnClickListener(this);



    }

    @Override
    protected void initEvents() {

    }

    /**
     * Mirrors statedownline, so exactly one label carries color_agreement and the other the normal
     * text colour.
     */
    private void stateonline() {
        orderOnlineTxt.setTextColor(getResources().getColor(R.color.color_agreement));
        orderDownLineTxt.setTextColor(getResources().getColor(R.color.text_color_normal_333));
    }

    private void statedownline() {
        orderDownLineTxt.setTextColor(getResources().getColor(R.color.color_agreement));
        orderOnlineTxt.setTextColor(getResources().getColor(R.color.text_color_normal_333));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.order_online_txt:
                // Moving to another page fires onPageSelected, which recolours the labels;
                // selecting the current page changes nothing.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.order_down_line:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Holds no list itself and reads mFragmentList on each call, so its count and pages follow
     * that list.
     */
    private class OrderViewPageAdapter extends FragmentPagerAdapter {

        public OrderViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position is expected in 0 to getCount()-1, and the list throws outside that
            // range.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
