/*
 * Tests the goods grid of HomeTypeSearchActivity, which opens from a category in the category list
 * or from the home search box, covering category results, keyword search, price and sales sorting,
 * and failed page loads. The shows helper waits up to 5 seconds for the grid's names to equal the
 * given list exactly, in order, and with no names it waits for an empty grid. dragToEnd and
 * failedLoadsAreAskedAgain are static so that HomeTypeActivityTest can run the same paging check
 * on its own grid.
 */
package com.jalsavel.android.activity.home;

import static com.jalsavel.android.activity.home.HomeActivityTest.moreGoods;
import static com.jalsavel.android.activity.home.HomeActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ListView;

import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import host.AppHost;
import mallserver.MallServer;

public class HomeTypeSearchActivityTest extends AppTestBase {

    /**
     * Unlike openHome in HomeActivityTest, this does not wait for the home screen's data.
     */
    private HomeActivity home() {
        loginDemo();
        return (HomeActivity) AppHost.innermost(host.start(MainActivity.class));
    }

    private boolean shows(HomeTypeSearchActivity list, String... names) {
        List<String> expected = Arrays.asList(names);
        // The whole list is compared, so both the order and the count must match; only attached
        // rows are read.
        return host.waitFor(() -> expected.equals(names(list, R.id.grid_recycler, R.id.goods_name)), 5000);
    }

    /** Drags the grid up to its end and lets go without a fling, as a user does to load the next page. */
    public static void dragToEnd(AppHost host, RecyclerView grid) {
        long t = SystemClock.uptimeMillis();
        // All three events share down time t; their event times fall 0, 100 and 1000 ms after it.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        // A move to y = -10000 drags far past any content height, so the grid scrolls to its end.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, -10000, 0));
        // The release is at the same point as the last move and 900 ms later, so the drag has no
        // velocity left to fling with.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, -10000, 0));
        host.run(100);
    }

    /**
     * A refresh and then a load-more fail with the server out of reach, and one more with the device
     * offline: each ends its spinner and says so, and the next load-more asks again for the page
     * that failed, which the grid then holds (count rows in all).
     */
    public static void failedLoadsAreAskedAgain(AppHost host, MallServer server, SwipeRefreshLayout swipe,
                                                Runnable refresh, RecyclerView grid, int count) {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("http.proxyPort", "1"); // the server cannot be reached
        swipe.setRefreshing(true);
        // setRefreshing alone does not fire the listener, so the refresh is started by hand.
        refresh.run();
        assertTrue(host.waitFor(() -> !swipe.isRefreshing(), 5000));
        assertTrue(host.waitFor(() -> ShadowToast.showedToast(app.getString(R.string.str_no_network)), 5000));
        // The no-network toast is already shown, so the load-more failure is detected as a new
        // toast, by count, instead of by its text.
        int toasts = ShadowToast.shownToastCount();
        dragToEnd(host, grid);
        assertTrue(host.waitFor(() -> ShadowToast.shownToastCount() > toasts, 5000));
        // The offline drag is not asserted on; only the next successful load is checked.
        offline(() -> dragToEnd(host, grid)); // and then the device is offline
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        dragToEnd(host, grid);
        // The retry must load the page that failed, so the grid grows to count rows, not to a
        // count with a page skipped.
        assertTrue(host.waitFor(() -> grid.getAdapter().getItemCount() == count, 5000));
    }

    @Test
    public void aCategoryShowsItsGoods() {
        click(home(), R.id.linner_type);
        TypeShoActivity types = awaitScreen(TypeShoActivity.class);
        ListView cats = types.findViewById(R.id.type_list);
        // The list holds five categories, and the one at position 1 is 粮油米面.
        assertTrue(host.waitFor(() -> cats.getCount() == 5, 5000));
        assertEquals("粮油米面", cats.getItemAtPosition(1));
        // The row view, its position and its id are passed as a user's tap would pass them.
        cats.performItemClick(cats.getChildAt(1), 1, 1);
        host.run(100);
        assertTrue(shows(awaitScreen(HomeTypeSearchActivity.class), "五常有机大米", "压榨花生油"));
    }

    @Test
    public void theGoodsSearchFindsByKeywordAndSortsByPriceAndSales() {
        click(home(), R.id.ed_user_search);
        HomeTypeSearchActivity search = awaitScreen(HomeTypeSearchActivity.class);
        // Before any sort is chosen, the search shows all four seeded goods.
        assertTrue(shows(search, "凤凰单丛茶", "五常有机大米", "不粘炒锅", "压榨花生油"));
        click(search, R.id.linner_store_price);
        assertTrue(shows(search, "不粘炒锅", "凤凰单丛茶", "压榨花生油", "五常有机大米"));
        // A second tap on the price sort reverses the order that the first tap gave.
        click(search, R.id.linner_store_price);
        assertTrue(shows(search, "五常有机大米", "压榨花生油", "凤凰单丛茶", "不粘炒锅"));
        click(search, R.id.linner_store_number);
        // The sales order of the seeded data is the same as the default order.
        assertTrue(shows(search, "凤凰单丛茶", "五常有机大米", "不粘炒锅", "压榨花生油"));
        type(search, R.id.ed_user_search_shop, "月球土壤");
        click(search, R.id.btn_search);
        // A keyword that matches nothing leaves the grid empty.
        assertTrue(shows(search));
        type(search, R.id.ed_user_search_shop, "茶");
        click(search, R.id.btn_search);
        assertTrue(shows(search, "凤凰单丛茶"));
        // an empty box sends nothing: the last results stay
        type(search, R.id.ed_user_search_shop, "");
        click(search, R.id.btn_search);
        // The test waits 500 ms so that a request, if one were sent, would have answered before
        // the check.
        host.run(500);
        assertTrue(shows(search, "凤凰单丛茶"));
    }

    @Test
    public void aFailedRequestStopsTheSpinnerLoadsItsPageNextAndLeavesNoOldGoodsBehind() {
        moreGoods(server, "1", 5, 12);
        click(home(), R.id.ed_user_search);
        HomeTypeSearchActivity search = awaitScreen(HomeTypeSearchActivity.class);
        RecyclerView grid = search.findViewById(R.id.grid_recycler);
        SwipeRefreshLayout swipe = search.findViewById(R.id.swipeRefreshLayout_home);
        assertTrue(host.waitFor(() -> grid.getAdapter().getItemCount() == 10, 5000));
        // The four seeded goods plus eight copies make 12: 10 rows on page one, then the 2 rows of
        // page two.
        failedLoadsAreAskedAgain(host, server, swipe, search::onRefresh, grid, 12);
        // The server is unreachable again, so the new search fails; the grid must then be empty
        // and show none of the 12 earlier goods.
        System.setProperty("http.proxyPort", "1");
        type(search, R.id.ed_user_search_shop, "茶");
        click(search, R.id.btn_search);
        assertTrue(shows(search));
    }
}
