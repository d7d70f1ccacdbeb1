/*
 * setImages rebuilds the dots and adapter and starts on page 1. autoPlay advances one page every
 * delayTime, onPageSelected recolours the dot for toImage of the page, and
 * onPageScrollStateChanged moves silently off a copy page once the pager is idle. Touch-down
 * cancels autoPlay and lift or cancel restarts it, so the timer never turns a page under a finger.
 * restart removes before posting, so at most one autoPlay is queued.
 */
package com.jalsavel.android.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel that loops through its images, turning the page every delay time, with dots
 * under it for style 1. Pages 1..n hold the images; pages 0 and n+1 repeat the last and the first
 * so that the loop has no seam (the jump back is made once a page settles, or at the next turn).
 * A click reports the page (1 for the first image).
 */
public class BannerView extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Receives the image index plus one, so a copy page reports the same number as the image it
     * repeats. For example, page 0 with 3 images reports 3.
     */
    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    private ViewPager pager;
    private LinearLayout indicator;
    /**
     * The view's own copy: setImages clears and refills it, and the caller's list is not kept.
     */
    private List<String> images = new ArrayList<>();
    private OnBannerClickListener onBannerClickListener;
    /**
     * Milliseconds between automatic turns, and also the wait before the first turn.
     */
    private int delayTime = 2000;

    private Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 images it stops rescheduling itself, so a single image never moves until
            // setImages or setDelayTime posts it again.
            if (images.size() > 1) {
                // If the pager still sits on the trailing copy, for example because a turn landed
                // before the idle jump, it moves silently to page 1 so the +1 below never goes
                // past page n+1.
                if (pager.getCurrentItem() == images.size() + 1) {
                    pager.setCurrentItem(1, false);
                }
                // This turn is animated; the idle handler later moves off page n+1 once it arrives
                // there.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                postDelayed(this, delayTime);
            }
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The view listens to its own pager for page selection and scroll state.
        pager.addOnPageChangeListener(this);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        // Dots start hidden and only setBannerStyle(1) shows them.
        indicator.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicator, params);
    }

    public void setBannerStyle(int style) {
        indicator.setVisibility(style == 1 ? VISIBLE : GONE);
    }

    /**
     * Needs at least one URL, since toImage takes the remainder by the image count, which is zero
     * for an empty list.
     */
    public void setImages(List<String> urls) {
        images.clear();
        images.addAll(urls);
        indicator.removeAllViews();
        // One 6dp dot with 3dp side margins per image; showDot sets their colours.
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, params);
        }
        // The adapter reads images live, so its page count follows the list just filled.
        pager.setAdapter(new ImagePagerAdapter());
        pager.setCurrentItem(1, false);
        // The first dot is lit here because the silent move to page 1 may not produce an
        // onPageSelected call.
        showDot(0);
        restart();
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        restart();
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    private void restart() {
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, delayTime);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses while a finger is down and resumes a full delay after it lifts, so the next turn
        // never comes sooner than delayTime after a touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoPlay);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            restart();
        }
        // Every event is still passed on; only the timer is affected.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * With n images, page 0 gives n-1, pages 1..n give 0..n-1 and page n+1 gives 0. For example,
     * with n = 3, page 4 gives (4 - 1 + 3) % 3 = 0.
     */
    private int toImage(int page) {
        return (page - 1 + images.size()) % images.size();
    }

    /**
     * Gives each dot a new oval, white for the given index and translucent grey otherwise; an
     * index beyond the dots leaves all of them grey.
     */
    private void showDot(int image) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == image ? Color.WHITE : 0x88888888);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        // Adding 0.5 before the cast rounds to the nearest pixel.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Also fires for copy pages, and toImage maps those to the image they repeat, so the dot
        // is right even before the silent jump.
        showDot(toImage(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Jumps only once the pager is idle, so a swipe onto a copy finishes its animation first.
        // With 3 images, page 0 becomes page 3 and page 4 becomes page 1, both without animation.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (pager.getCurrentItem() == 0) {
                pager.setCurrentItem(images.size(), false);
            } else if (pager.getCurrentItem() == images.size() + 1) {
                pager.setCurrentItem(1, false);
            }
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Two extra pages hold the copies at each end.
            return images.size() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Computed once per page and captured by the click listener below.
            final int image = toImage(position);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Glide loads asynchronously into the fresh ImageView using the view's context.
            Glide.with(getContext()).load(images.get(image)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerClickListener != null) {
                        onBannerClickListener.OnBannerClick(v, image + 1);
                    }
                }
            });
            // The page's own view is added and returned as its key, which isViewFromObject then
            // matches by identity.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView returned by instantiateItem.
            container.removeView((View) object);
        }
    }
}
