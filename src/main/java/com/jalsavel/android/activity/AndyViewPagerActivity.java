/*
 * Shows a swipeable guide of three pages, one per entry in PAGE_COLORS, with a button on the last
 * page that opens the login screen. onCreate sets the layout first. initViews then finds the views
 * and builds the pager adapter. initEvents runs last, so the button and pager exist before
 * listeners are attached to them.
 */
package com.jalsavel.android.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;

/**
 * 首次启动引导页：几张引导图，最后一页进入登录
 */
public class AndyViewPagerActivity extends BaseActivity {
    /**
     * Page count and order come from this array. Adding a color adds a page, and the last-page
     * check in onPageSelected follows it automatically.
     */
    private static final int[] PAGE_COLORS = {Color.rgb(232, 56, 61), Color.rgb(255, 192, 0), Color.rgb(66, 133, 244)};
    ViewPager guide_pager;
    Button btn_guide_go;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_andy_view_pager);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        guide_pager = (ViewPager) findViewById(R.id.guide_pager);
        btn_guide_go = (Button) findViewById(R.id.btn_guide_go);
        guide_pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGE_COLORS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so the key and the
                // view are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Every page gets the same centered image over its own background color from
                // PAGE_COLORS.
                ImageView page = new ImageView(AndyViewPagerActivity.this);
                page.setBackgroundColor(PAGE_COLORS[position]);
                page.setImageResource(R.mipmap.image_welcome);
                page.setScaleType(ImageView.ScaleType.CENTER);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initEvents() {
        btn_guide_go.setOnClickListener(this);
        guide_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // onPageSelected fires only on page changes, so the layout decides the button's
                // state on the first page. With three colors, the button shows only at position 2.
                btn_guide_go.setVisibility(position == PAGE_COLORS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_guide_go) {
            startActivity(new Intent(this, LogActivity.class));
            // Finishing the guide means back from LogActivity does not return to it.
            finish();
        }
    }
}
