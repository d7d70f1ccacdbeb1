/*
 * Tests the my-orders screen's online and offline lists against orders placed through
 * order/create. Setup makes one unpaid order for goods 3. It makes a second order and edits it in
 * place into a shipped order with a logistics record; the tests rely on these maps being the
 * server's own entries, so put changes what the server answers and status changes show up in them.
 * open starts the screen and waits for the first list. page and online find a fragment's view.
 * listed and becomes look for the "订单编号: id" text and wait up to the base class limit.
 */
package com.jalsavel.android.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalsavel.android.R;
import com.jalsavel.android.activity.usercenter.MyOrderActivity;
import com.jalsavel.android.activity.usercenter.WuliuActivity;
import com.jalsavel.android.frament.OrderOfflineFragment;
import com.jalsavel.android.frament.OrderOnLineFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mallserver.MallServer;

@Config(qualifiers = "w360dp-h1000dp")
public class MyOrderTest extends CartTestBase {
    /**
     * Both order maps are the server's entries, filled in by placeOrders.
     */
    private Map<String, Object> unpaid;
    private Map<String, Object> shipped;
    private MyOrderActivity screen;

    @Before
    public void placeOrders() throws IOException {
        loginDemo();
        unpaid = order("3", "301", 1);
        shipped = order("1", "101", 2);
        // The status is changed after creation, so from now on the server lists this order as
        // shipped.
        shipped.put("status", "shipped");
        shipped.put("logi_name", "顺丰速运");
        shipped.put("logi_corp", "sf");
        shipped.put("logi_no", "SF100");
        shipped.put("logi_track", Arrays.asList("2024-05-01 09:00 已揽收", "2024-05-02 18:00 已签收"));
    }

    private View page(Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Null when no fragment of that type is attached.
        return null;
    }

    private View online() {
        return page(OrderOnLineFragment.class);
    }

    /** Opens my orders on the online tab (its first list loaded), as the user center does. */
    private void open(int tab) {
        screen = (MyOrderActivity) host.start(MyOrderActivity.class);
        // Waiting for the unpaid order shows that the first tab's list has loaded; the result is
        // ignored because later asserts catch a timeout.
        becomes(true, unpaid);
        // main_img1 is the tab the screen opens on, so only the other tabs need a click.
        if (tab != R.id.main_img1) {
            host.click(online().findViewById(tab));
        }
    }

    private boolean listed(Map<String, Object> order) {
        // Matches the online label exactly, with a space after the colon; the offline list is
        // matched below without that space.
        return !withText(online(), "订单编号: " + order.get("order_id")).isEmpty();
    }

    /** Runs the app until the online list shows the order or not; tells whether it came to that. */
    private boolean becomes(boolean shown, Map<String, Object> order) {
        return await(() -> listed(order) == shown);
    }

    private void tap(String button) {
        host.click(withText(online(), button).get(0));
    }

    @Test
    public void eachListShowsTheOrdersInItsState() {
        // An offline order for shop 2; only the offline fragment should list it.
        server.table("orders").add(MallServer.map("order_id", "9", "member_id", "1", "shop_id", "2", "shop_name", "南山茶社",
                "order_type", "offline", "status", "paid", "removed", false, "cur_amount", "36.00",
                "createtime", "2024-05-01 12:00:00", "consignee", MallServer.map("name", "王小明")));
        open(R.id.main_img1);
        assertTrue(listed(unpaid) && !listed(shipped));
        // A single total and a single pay button show that only the unpaid order is on the first
        // tab.
        assertTrue(withText(online(), "¥ 138.00").size() == 1 && withText(online(), "去支付").size() == 1);
        host.click(online().findViewById(R.id.main_img2));
        assertTrue(becomes(true, shipped));
        assertTrue(becomes(false, unpaid));
        host.click(online().findViewById(R.id.main_img4));
        assertTrue(becomes(false, shipped));
        assertTrue(await(() -> !withText(page(OrderOfflineFragment.class), "订单编号:9").isEmpty()));
        assertEquals(2, withText(page(OrderOfflineFragment.class), "已付款").size());
    }

    @Test
    public void cancelMovesAnUnpaidOrderOutOfTheList() {
        open(R.id.main_img1);
        tap("取消订单");
        assertTrue(becomes(false, unpaid));
        assertEquals("cancelled", unpaid.get("status"));
    }

    @Test
    public void aCancelAfterTheSellerTookPaymentIsRefused() {
        open(R.id.main_img1);
        // The server status changes after the list has loaded, so the cancel button is still shown
        // but the server refuses the cancel.
        unpaid.put("status", "paid");
        tap("取消订单");
        assertTrue(await(() -> "只能取消待付款的订单".equals(toast())));
        assertEquals("paid", unpaid.get("status"));
    }

    @Test
    public void confirmingReceiptMovesTheOrderToCompleted() {
        open(R.id.main_img2);
        becomes(true, shipped);
        tap("确认收货");
        assertTrue(becomes(false, shipped));
        assertEquals("received", shipped.get("status"));
        host.click(online().findViewById(R.id.main_img3));
        assertTrue(becomes(true, shipped));
    }

    @Test
    public void removeTakesACompletedOrderOffTheList() {
        shipped.put("status", "received");
        open(R.id.main_img3);
        becomes(true, shipped);
        tap("删除订单");
        assertTrue(becomes(false, shipped));
        assertEquals(true, shipped.get("removed"));
        // Removing only sets the removed flag; the status stays received.
        assertEquals("received", shipped.get("status"));
    }

    @Test
    public void aFailedPageEndsThePullAndIsAskedAgainAndACancelReloadsFromTheFirstPage() {
        // Ten more unpaid orders, older than the first: page one lists it and nine of them, page two the last.
        List<Map<String, Object>> more = new ArrayList<>();
        for (int i = 100; i < 110; i++) {
            // Each copy keeps every field of the unpaid order except its id.
            Map<String, Object> copy = new LinkedHashMap<>(unpaid);
            copy.put("order_id", String.valueOf(i));
            // Index 0 puts the copies ahead of the existing orders in the server table.
            server.table("orders").add(0, copy);
            more.add(copy);
        }
        open(R.id.main_img1);
        RecyclerView orders = online().findViewById(R.id.swipeMenuRecyclerView);
        // Page one holds ten rows.
        assertTrue(await(() -> orders.getAdapter().getItemCount() == 10));
        // Reads the server's private route map, so the real order/getlist handler can be put back
        // after the failing one.
        Map<String, MallServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
        MallServer.Handler list = routes.get("order/getlist");
        server.route("order/getlist", r -> {
            throw new IllegalStateException("down");
        });
        // The server fails page two: the pull ends, and the next pull asks for page two again.
        pullUp();
        // The pull is over once no visible "松开即可刷新" header text remains.
        assertTrue(await(() -> views(online(), v -> v instanceof TextView && text(v).startsWith("松开即可刷新") && v.isShown()).isEmpty()));
        server.route("order/getlist", list);
        // So does a pull with the device offline.
        offline(() -> {
            pullUp();
            assertTrue(await(() -> views(online(), v -> v instanceof TextView && text(v).startsWith("松开即可刷新") && v.isShown()).isEmpty()));
        });
        pullUp();
        // Eleven rows, ten plus the one left for page two, show that page two was asked for again
        // after both failed pulls.
        assertTrue(await(() -> orders.getAdapter().getItemCount() == 11));
        // A cancel reloads the list from page one: the cancelled order leaves it and none comes twice.
        host.click(withText(online(), "取消订单").get(1));
        assertTrue(becomes(false, more.get(0)));
        // Eleven unpaid orders minus the cancelled one leaves ten, so the reload started from page
        // one and no row came twice.
        assertEquals(10, orders.getAdapter().getItemCount());
    }

    /** Scrolls the online list to its end and pulls it up past the pull distance, as a user does. */
    private void pullUp() {
        ViewGroup pull = online().findViewById(R.id.mPullRefreshScrollView);
        // The pull view's second child is its ScrollView; scrolling by the content's height puts
        // it at the end.
        ScrollView scroll = (ScrollView) pull.getChildAt(1);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // From y 500 to y 200: an upward drag of 300 px over 30 ms, meant to pass the pull
            // distance.
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, i == 0 ? 500 : 200, 0));
        }
        // Lets the pull view react to the release before the caller checks it.
        host.run(100);
    }

    @Test
    public void logisticsShowsTheShippingRecord() {
        open(R.id.main_img2);
        becomes(true, shipped);
        tap("查看物流");
        WuliuActivity logistics = awaitScreen(WuliuActivity.class);
        assertEquals("SF100", text(logistics.findViewById(R.id.te_wu_1)));
        assertEquals("顺丰速运", text(logistics.findViewById(R.id.te_wu_2)));
        // The track lines appear in their stored order, joined by newlines.
        assertTrue(await(() -> "2024-05-01 09:00 已揽收\n2024-05-02 18:00 已签收".equals(text(logistics.findViewById(R.id.te_content)))));
    }
}
