/*
 * Base class for tab pages. It keeps the activity as contextActiovtuy and offers closeSwipe, which
 * ends refresh and load-more on a SwipeToLoadLayout.
 */
package com.jalsavel.android.app;

import android.app.Activity;
import android.os.Bundle;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 主页标签页面基类（MainActivity的TabHost里的页面）
 */
public abstract class BaseHomeActivity extends BaseActivity {
    protected Activity contextActiovtuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextActiovtuy = this;
    }

    //关闭刷新
    public void closeSwipe(final SwipeToLoadLayout swipeToLoadLayout) {
        // runOnUiThread lets network callbacks call this from any thread; on the UI thread the
        // runnable runs at once.
        contextActiovtuy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each state is reset only if it is active, so one call ends a refresh, a
                // load-more, or both.
                if (swipeToLoadLayout.isRefreshing()) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                if (swipeToLoadLayout.isLoadingMore()) {
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }
}
