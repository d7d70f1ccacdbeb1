/*
 * Tests the promotions grid that the home screen's linner_aixin entry opens, reusing the
 * failed-load check from HomeTypeSearchActivityTest and then checking that an empty first page
 * clears the grid.
 */
package com.jalsavel.android.activity.home;

import static com.jalsavel.android.activity.home.HomeActivityTest.moreGoods;
import static com.jalsavel.android.activity.home.HomeActivityTest.names;
import static com.jalsavel.android.activity.home.HomeTypeSearchActivityTest.failedLoadsAreAskedAgain;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;

import org.junit.Test;

import java.util.Map;

import host.AppHost;

public class HomeTypeActivityTest extends AppTestBase {

    @Test
    public void aFailedRequestStopsTheSpinnerLoadsItsPageNextAndAnEmptyFirstPageEmptiesTheGrid() {
        // Ten copies of goods 3 (ids 5 to 14) are added; the grid shows 10 rows on page one and 12
        // rows once page two arrives.
        moreGoods(server, "3", 5, 14);
        loginDemo();
        click(AppHost.innermost(host.start(MainActivity.class)), R.id.linner_aixin);
        HomeTypeActivity promotions = awaitScreen(HomeTypeActivity.class);
        RecyclerView grid = promotions.findViewById(R.id.grid_recycler);
        SwipeRefreshLayout swipe = promotions.findViewById(R.id.swipeRefreshLayout_home);
        assertTrue(host.waitFor(() -> grid.getAdapter().getItemCount() == 10, 5000));
        // setRefreshing(true) does not call the refresh listener, so the activity's onRefresh is
        // passed in to start the refresh.
        failedLoadsAreAskedAgain(host, server, swipe, promotions::onRefresh, grid, 12);
        // the promotion ends: a new sort finds no goods
        for (Map<String, Object> goods : server.table("goods")) {
            goods.put("is_red5", "false");
        }
        // Changing the sort asks for page one again, and its empty answer must remove the earlier
        // rows instead of keeping them.
        click(promotions, R.id.linner_store_price);
        assertTrue(host.waitFor(() -> names(promotions, R.id.grid_recycler, R.id.goods_name).isEmpty(), 5000));
    }
}
