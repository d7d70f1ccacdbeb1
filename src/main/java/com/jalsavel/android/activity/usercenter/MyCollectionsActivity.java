/*
 * Shows the user's collections as two swipeable pages, with a header whose back button closes the
 * screen and two tab labels over a ViewPager. initViews looks up the views, fills mFragmentList
 * and attaches the inner adapter, which reads its pages from that list. It then links the pages
 * and labels both ways: clicking a label selects a page, and selecting a page recolours the
 * labels. The list must be filled before setAdapter, because the adapter takes its page count from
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
import com.jalsavel.android.frament.CollectShopCopyFragment;
import com.jalsavel.android.frament.CollectStoreFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionsActivity extends BaseActivity {

    /**
     * View fields are looked up by id in initViews and stay null until it runs.
     */
    TextView collectTitle;
    Button btnViewTopSend;
    Button imagButtonClose;
    TextView collectShopTxt;

    TextView collectStoreTxt;

    ViewPager mViewPager;

    /**
     * Page order is fixed: index 0 is the shop fragment and index 1 is the store fragment, and
     * onClick and onPageSelected rely on these indices.
     */
    List<Fragment> mFragmentList;

    /**
     * Created only on the first call and reused if initViews runs again.
     */
    protected OrderViewPageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collections);

        // Must follow setContentView, since findViewById searches the layout that was just
        // inflated.
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        collectTitle = (TextView) findViewById(R.id.te_sendmessage_title);
        btnViewTopSend = (Button) findViewById(R.id.btn_view_top_send);
        imagButtonClose = (Button) findViewById(R.id.imag_button_close);
        collectShopTxt = (TextView) findViewById(R.id.collect_shop_txt);
        collectStoreTxt = (TextView) findViewById(R.id.collect_store_txt);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        collectTitle.setText(getString(R.string.str_my_collection));
        imagButtonClose.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws nothing without bounds, so bounds are set to the drawable's
        // minimum size; for example, a 40x40 minimum gives bounds (0,0,40,40).
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        imagButtonClose.setCompoundDrawables(drawable, null, null, null);

        mFragmentList = new ArrayList<>();
        CollectShopCopyFragment online = new CollectShopCopyFragment();
        Bundle onlineBundle = new Bundle();
        // An empty bundle still gives the fragment non-null arguments.
        online.setArguments(onlineBundle);
        mFragmentList.add(online);

        CollectStoreFragment Offline = new CollectStoreFragment();
        Bundle OfflineBundle = new Bundle();
        Offline.setArguments(OfflineBundle);
        mFragmentList.add(Offline);

        if (mAdapter == null) {
            mAdapter = new OrderViewPageAdapter(getSupportFragmentManager());
        }
        mViewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between them.
        mViewPager.setOffscreenPageLimit(2);
        // The listener is added after this call and only reacts to later page changes, so page 0's
        // label is highlighted here by hand.
        stateCollectShop();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 or 1 leaves the colours unchanged.
                switch (position) {
                    case 0:
                        stateCollectShop();
                        break;
                    case 1:
                        stateCollectStore();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The activity itself handles these clicks, and onClick dispatches on the view id.
        imagButtonClose.setOnClickListener(this);

        collectShopTxt.setOnClickListener(this);
        collectStoreTxt.setOnClickListener(this);


    }

    @Override
    protected void initEvents() {

    }

    /**
     * The two state methods are mirror images, so exactly one label is in red_press and the other
     * in the normal colour.
     */
    private void stateCollectShop() {
        collectShopTxt.setTextColor(getResources().getColor(R.color.red_press));
        collectStoreTxt.setTextColor(getResources().getColor(R.color.text_color_normal_333));
    }

    private void stateCollectStore() {
        collectStoreTxt.setTextColor(getResources().getColor(R.color.red_press));
        collectShopTxt.setTextColor(getResources().getColor(R.color.text_color_normal_333));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //关闭页面
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.collect_shop_txt:
                // The page-change listener recolours the labels when the page changes; clicking
                // the label of the current page changes nothing.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.collect_store_txt:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Keeps no list of its own and reads the outer mFragmentList on every call, so it always shows
     * what that list holds.
     */
    private class OrderViewPageAdapter extends FragmentPagerAdapter {

        public OrderViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position runs from 0 to getCount()-1; an index outside that range would throw
            // from the list.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }
}
