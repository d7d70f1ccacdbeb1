/*
 * Drives the Me tab of MainActivity against the test mall server. It checks the member header and
 * the paged goods list with refresh and load-more. It also checks both grids of entry cells and
 * the rows below them. Further tests cover a failing member request, a failing network, sharing
 * and binding to an external app, the profile prompt, and a login voided by a changed password.
 * openMe stores main because clickCell reads started intents from main's shadow, so openMe must
 * run before any clickCell.
 */
package com.jalsavel.android.me;

import static com.jalsavel.android.activity.home.HomeActivityTest.moreGoods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.LogActivity;
import com.jalsavel.android.activity.home.ProductDetailsActivity;
import com.jalsavel.android.activity.shopcar.PicRegActivity;
import com.jalsavel.android.activity.shopcar.UserCreadShopActivity;
import com.jalsavel.android.activity.usercenter.MessageActivity;
import com.jalsavel.android.activity.usercenter.MessageHomeActivity;
import com.jalsavel.android.activity.usercenter.MyCollectionsActivity;
import com.jalsavel.android.activity.usercenter.MyOrderActivity;
import com.jalsavel.android.activity.usercenter.OpenAgentActivity;
import com.jalsavel.android.activity.usercenter.PayUsersAdmistorActivity;
import com.jalsavel.android.activity.usercenter.SettingActivity;
import com.jalsavel.android.activity.usercenter.ShopPayOrderActivity;
import com.jalsavel.android.activity.usercenter.UserCenterActivity;
import com.jalsavel.android.activity.usercenter.UserCenterAixingActivity;
import com.jalsavel.android.activity.usercenter.UserCenterYEactivity;
import com.jalsavel.android.activity.usercenter.UserOutSettingActivity;
import com.jalsavel.android.adapter.GoodsAdapter;

import com.jalsavel.android.utils.SharePreferencesUtil;
import com.jalsavel.android.widget.ChoiceDialog;
import com.jalsavel.android.widget.DialogOneButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import host.AppHost;

public class MePageTest extends AppTestBase {
    /**
     * Set by openMe. clickCell reads the next started intent from its shadow, so it is null until
     * openMe has run.
     */
    private MainActivity main;

    private UserCenterActivity openMe() {
        main = (MainActivity) host.start(MainActivity.class);
        click(main, R.id.radio_five);
        // The Me screen lives inside MainActivity, so the activity nested in main is the one under
        // test.
        return (UserCenterActivity) AppHost.innermost(main);
    }

    private Dialog shownDialog(Class<? extends Dialog> type) {
        // The wait's result is not checked. If no dialog of that type shows, this returns null and
        // the caller's cast or click fails instead.
        host.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(type::isInstance), 5000);
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).findFirst().orElse(null);
    }

    private static int shown(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Clicks the cell at position in the given grid and returns the next intent main was asked to
     * start, or null when the click started nothing. getNextStartedActivity takes the intent off
     * the queue, so each call sees only starts since the last one.
     */
    private Intent clickCell(Activity me, int grid, int position) {
        RecyclerView cells = me.findViewById(grid);
        cells.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTheMemberAndTheTagGoodsWithRefreshAndMorePagesAndEachEntryOpensItsScreen() {
        // Seeds extra goods through HomeActivityTest.moreGoods. With them the list shows 10 rows
        // on the first page and 13 after one load-more.
        moreGoods(server, "4", 101, 110);
        loginDemo();
        UserCenterActivity me = openMe();
        // The header text ends with the name after a prefix, so only the ending is compared.
        assertTrue(host.waitFor(() -> text(me.findViewById(R.id.te_usercenter_type)).endsWith("王小明"), 5000));
        assertTrue(text(me.findViewById(R.id.te_usercenter_pay_number)).endsWith("小明"));
        assertEquals("13800000000", text(me.findViewById(R.id.te_centern_mobile)));
        assertEquals("消费商", text(me.findViewById(R.id.user_type_txt)));

        RecyclerView goods = me.findViewById(R.id.swipe_user_center);
        SwipeToLoadLayout swipe = me.findViewById(R.id.pull_refresh_scrollview);
        assertTrue(host.waitFor(() -> shown(goods) == 10, 5000));
        swipe.setLoadingMore(true);
        // One load-more adds a second page of 3 rows: 10 becomes 13.
        assertTrue(host.waitFor(() -> shown(goods) == 13, 5000));
        // Renames the member on the server, then refreshes. The list must go back to one page (13
        // becomes 10) and the header must reload with the new nickname.
        server.find("members", "member_id", "1").put("nickname", "阿明");
        swipe.setRefreshing(true);
        assertTrue(host.waitFor(() -> shown(goods) == 10 && text(me.findViewById(R.id.te_usercenter_pay_number)).endsWith("阿明"), 5000));

        // Lets the refreshed rows lay out before a holder is looked up.
        host.run(500);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));

        // Expected screen for each cell, by position in each grid; null cells are skipped. Other
        // tests show that cell 4 of the first grid opens the share board and cell 7 of the second
        // starts the app binding.
        Class<?>[] first = {MyOrderActivity.class, ShopPayOrderActivity.class, OpenAgentActivity.class, PayUsersAdmistorActivity.class,
                null, PicRegActivity.class, UserCreadShopActivity.class, UserOutSettingActivity.class};
        Class<?>[] second = {MessageActivity.class, MessageActivity.class, MessageActivity.class, MessageHomeActivity.class,
                MessageActivity.class, null, MyCollectionsActivity.class, null};
        // Both arrays hold 8 entries. Every non-null cell's intent must name the class at the same
        // index.
        for (int i = 0; i < 8; i++) {
            if (first[i] != null) {
                assertEquals(first[i].getName(), clickCell(me, R.id.grid_main, i).getComponent().getClassName());
            }
            if (second[i] != null) {
                assertEquals(second[i].getName(), clickCell(me, R.id.grid_main_2, i).getComponent().getClassName());
            }
        }
        // Rows below the grids, matched by index to the screens they must start.
        int[] rows = {R.id.re_title_1, R.id.red_package_lay, R.id.yibei_lay};
        Class<?>[] screens = {SettingActivity.class, UserCenterYEactivity.class, UserCenterAixingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            me.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void whenTheMemberAnswerFailsTheWaitEndsShareAndOperatorWaitAndAFailedGoodsPageIsAskedAgain() {
        moreGoods(server, "4", 101, 110);
        loginDemo();
        // Every member/getinfo request now throws on the server, so the member answer fails while
        // the goods requests still succeed.
        server.route("member/getinfo", r -> {
            throw new IllegalStateException("down");
        });
        UserCenterActivity me = openMe();
        RecyclerView goods = me.findViewById(R.id.swipe_user_center);
        SwipeToLoadLayout swipe = me.findViewById(R.id.pull_refresh_scrollview);
        // Goods still fill the first page of 10 even though the member request failed.
        assertTrue(host.waitFor(() -> shown(goods) == 10 && answered(me), 5000));
        // None of the dialogs shown so far may still be showing after the failed member answer.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Picks the first entry of the share board while the member is still unknown.
        clickCell(me, R.id.grid_main, 4);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // With no member answer, cell 3 starts no screen. The first test shows it opens
        // PayUsersAdmistorActivity once the member is known.
        assertNull(clickCell(me, R.id.grid_main, 3));

        System.setProperty("http.proxyPort", "1"); // the server out of reach
        swipe.setLoadingMore(true);
        // With requests unable to connect, load-more must still end instead of staying in its
        // loading state.
        assertTrue(host.waitFor(() -> answered(me) && !swipe.isLoadingMore(), 5000));
        offline(() -> { // and then the device offline
            swipe.setLoadingMore(true);
            assertTrue(host.waitFor(() -> !swipe.isLoadingMore(), 5000));
        });
        // Restores the test server's port. The failed page did not count as loaded, so the next
        // load-more fetches page two again and the list reaches 13.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        swipe.setLoadingMore(true);
        assertTrue(host.waitFor(() -> shown(goods) == 13, 5000));
    }

    @Test
    public void shareAndWeChatBindingReachTheServicesAndShowTheirFailure() {
        loginDemo();
        UserCenterActivity me = openMe();
        // A filled mobile field shows the member answer has arrived before cells that depend on it
        // are used.
        assertTrue(host.waitFor(() -> text(me.findViewById(R.id.te_centern_mobile)).length() > 0, 5000));
        clickCell(me, R.id.grid_main, 4);
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first share entry tries to share; the attempt fails here and must say so in a toast.
        board.getListView().performItemClick(null, 0, 0);
        assertEquals("WEIXIN分享失败", toast());

        // Cell 7 of the second grid first reports that the app is not installed. After its package
        // is registered with the shadow package manager, the same click reaches authorization,
        // which fails with the library's message.
        clickCell(me, R.id.grid_main_2, 7);
        assertEquals("还未安装微信", toast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        clickCell(me, R.id.grid_main_2, 7);
        assertEquals("Authorize fail", toast());
    }

    @Test
    public void aMemberWithoutNameOrRegionIsAskedToCompleteTheProfile() {
        loginDemo();
        // Only the region is emptied, and that alone must bring up the ChoiceDialog. Its positive
        // button must open SettingActivity.
        server.find("members", "member_id", "1").put("area", "");
        UserCenterActivity me = openMe();
        AlertDialog ask = (AlertDialog) shownDialog(ChoiceDialog.class);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(awaitScreen(SettingActivity.class));
    }

    @Test
    public void aLoginVoidedElsewhereIsToldAndLogsOut() {
        loginDemo();
        // Changing the password on the server voids the demo login, so the member request on
        // opening Me is refused.
        server.find("members", "member_id", "1").put("password", "654321");
        openMe();
        AlertDialog told = (AlertDialog) shownDialog(DialogOneButton.class);
        assertEquals("您的账号在另一设备登录,请退出重新登录", shadowOf(told).getMessage().toString());
        // Confirming the one-button dialog logs out. The login screen opens and USER_ID reads back
        // as an empty string.
        told.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(awaitScreen(LogActivity.class));
        assertEquals("", SharePreferencesUtil.getStr(app, "USER_ID"));
    }

    /** No screen shows GoodsAdapter's list: its rows are bound here as a list would bind them. */
    @Test
    public void theGoodsListShowsTheRecommendHeaderThenEachGoods() {
        GoodsAdapter adapter = new GoodsAdapter();
        // One goods item makes two entries: position 0 is the recommend header and position 1 is
        // the goods.
        adapter.addRecyclerData(Collections.singletonList(server.find("goods", "goods_id", "1")), 1);
        assertEquals(2, adapter.getItemCount());
        // The view type of position 1 picks the goods row layout rather than the header's.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(app), adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertEquals("五常有机大米", text(row.itemView.findViewById(R.id.goods_name)));
    }
}
