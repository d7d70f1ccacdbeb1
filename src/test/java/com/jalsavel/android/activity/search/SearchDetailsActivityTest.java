/*
 * Drives the goods search screen against the test mall server. Typing a keyword and pressing
 * search must replace the list with the matching goods, and an empty keyword must list them all.
 * Scrolling to the end asks for the next page. Answers arrive asynchronously, so every check polls
 * with host.waitFor and a limit of 5000 app-clock ms. scrollToEnd is the shared helper: it drags
 * at the list's end and then waits for answered(search).
 */
package com.jalsavel.android.activity.search;

import static com.jalsavel.android.activity.home.HomeActivityTest.moreGoods;
import static com.jalsavel.android.activity.home.HomeActivityTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import host.AppHost;
import mallserver.MallServer;

public class SearchDetailsActivityTest extends AppTestBase {

    @Test
    public void theShopsTabsSearchBoxOpensTheGoodsSearchWhereAKeywordFindsItsGoodsAndAnEmptyKeywordFindsAll() {
        loginDemo();
        MainActivity main = (MainActivity) host.start(MainActivity.class);
        // The shops tab's search box sits in a nested screen, so the click goes through
        // AppHost.innermost(main) to reach it.
        click(main, R.id.radio_investment);
        click(AppHost.innermost(main), R.id.ed_user_search);
        SearchDetailsActivity search = awaitScreen(SearchDetailsActivity.class);
        type(search, R.id.ed_user_search, "油");
        click(search, R.id.btn_search);
        // Comparing whole lists checks that the one match is shown and that nothing from an
        // earlier search stays in the list.
        assertTrue(host.waitFor(() -> Arrays.asList("压榨花生油").equals(names(search, R.id.re_shop_cy, R.id.goods_name)), 5000));
        type(search, R.id.ed_user_search, "锅");
        click(search, R.id.btn_search);
        assertTrue(host.waitFor(() -> Arrays.asList("不粘炒锅").equals(names(search, R.id.re_shop_cy, R.id.goods_name)), 5000));
        type(search, R.id.ed_user_search, "");
        click(search, R.id.btn_search);
        // With an empty keyword, the test expects all four goods of the demo data.
        assertTrue(host.waitFor(() -> names(search, R.id.re_shop_cy, R.id.goods_name).size() == 4, 5000));
    }

    @Test
    public void aNewSearchAfterScrollingForMoreGoodsShowsItsFirstPage() {
        SearchDetailsActivity search = (SearchDetailsActivity) host.start(SearchDetailsActivity.class);
        click(search, R.id.btn_search);
        // answered(search) must also hold, so the first page's request has ended before the
        // scroll; otherwise the scroll could overlap it.
        assertTrue(host.waitFor(() -> names(search, R.id.re_shop_cy, R.id.goods_name).size() == 4 && answered(search), 5000));
        // Loads a second page before the new search, so the check below also fails if the new
        // results are appended to the old pages.
        scrollToEnd(search);
        type(search, R.id.ed_user_search, "油");
        click(search, R.id.btn_search);
        assertTrue(host.waitFor(() -> Arrays.asList("压榨花生油").equals(names(search, R.id.re_shop_cy, R.id.goods_name)), 5000));
    }

    @Test
    public void aPageOfGoodsThatFailedIsAskedForAgainOnTheNextScroll() {
        // The extra goods make the first answer fill the list to ten rows and leave more for a
        // later page.
        moreGoods(server, "1", 100, 106);
        SearchDetailsActivity search = (SearchDetailsActivity) host.start(SearchDetailsActivity.class);
        RecyclerView list = search.findViewById(R.id.re_shop_cy);
        click(search, R.id.btn_search);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 10 && answered(search), 5000));
        // Proxy port 1 makes this scroll's request fail to connect; the real port is restored
        // right after, so only this one page fails.
        System.setProperty("http.proxyPort", "1");
        scrollToEnd(search);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // A goods row with nothing but an id is on the server for the next scroll only, and is
        // removed before the last scroll.
        Map<String, Object> unnamed = MallServer.map("goods_id", "99");
        server.table("goods").add(unnamed);
        scrollToEnd(search);
        server.table("goods").remove(unnamed);
        scrollToEnd(search);
        // Eleven is the ten rows of page one plus the one row the last scroll brings; the two
        // failed scrolls added nothing and did not skip that page.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /** Scrolls the goods to the last and drags on there, as a user does to see more, and waits for the answer. */
    private void scrollToEnd(SearchDetailsActivity search) {
        RecyclerView list = search.findViewById(R.id.re_shop_cy);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Lets layout settle, so the drag starts with the list already at its end.
        host.run(100);
        long t = SystemClock.uptimeMillis();
        // The first event is at y 300 and the others at y 0: an upward drag of 300 px over 30 ms
        // (t, t+10, t+20, t+30), as a pull for more.
        int[] drag = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < drag.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, drag[i], 100, i == 0 ? 300 : 0, 0));
        }
        // Waits until the screen reports an answer, whether it succeeded or failed.
        assertTrue(host.waitFor(() -> answered(search), 5000));
    }
}
