/*
 * Tests the "mine" tab of MainActivity (ManufactorActivity) for the demo member: figures from
 * orders, notices, agent applications and the agent tree, shops, members, service provider status,
 * the operator application, and what the entries do when the tab's data has not arrived. logIn
 * runs before each test and keeps the demo member's server row in demo, so that tests can change
 * it in place. member and order add rows to the server's tables before the tab opens. openTab
 * starts MainActivity, taps the mine button and waits for the tab's data. A test changes a server
 * answer by replacing its route, and in one case it wraps the built-in handler.
 */
package com.jalsavel.android.activity.manufactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;

import com.gongwen.marqueen.MarqueeView;
import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.usercenter.AgentApplySubmitActivity;
import com.jalsavel.android.activity.usercenter.MessageActivity;
import com.jalsavel.android.activity.usercenter.OpenAgentActivity;
import com.jalsavel.android.activity.usercenter.PayUsersAdmistorActivity;
import com.jalsavel.android.activity.usercenter.ShopPayMessageActivity;
import com.jalsavel.android.activity.usercenter.UserAgentActivity;
import com.jalsavel.android.activity.usercenter.UserServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;
import java.util.Map;

import host.AppHost;
import mallserver.Fail;
import mallserver.MallServer;

public class ManufactorTest extends AppTestBase {
    /**
     * The demo member's row in the server's members table; changes to it show up in the app's next
     * request.
     */
    private Map<String, Object> demo;
    /**
     * Set by openTab, or directly by a test that starts MainActivity itself; later taps and screen
     * checks use this instance.
     */
    private MainActivity main;

    /** Logs the demo member in and opens the manufacturer tab once the member's data is shown. */
    private ManufactorActivity openTab() {
        main = (MainActivity) host.start(MainActivity.class);
        click(main, R.id.radio_mine);
        ManufactorActivity tab = (ManufactorActivity) AppHost.innermost(main);
        // Both texts must be filled, so the tests never read a tab that is only partly loaded.
        assertTrue(host.waitFor(() -> !text(tab.findViewById(R.id.agent_type_txt)).isEmpty()
                && !text(tab.findViewById(R.id.te_user_name_hh)).isEmpty(), 5000));
        return tab;
    }

    private String shown(Activity tab, int id) {
        return text(tab.findViewById(id));
    }

    private <T extends Activity> T open(Activity tab, int entry, Class<T> screen) {
        click(tab, entry);
        return awaitScreen(screen);
    }

    /**
     * The referrer becomes p_member_id; regtime and unlimited_apply_time are fixed values, so
     * later assertions can match them.
     */
    private Map<String, Object> member(String id, String mobile, String name, Object referrer, int unlimitedType) {
        Map<String, Object> member = MallServer.map("member_id", id, "mobile", mobile, "name", name, "p_member_id", referrer,
                "avatar_image_url", "", "unlimited_type", unlimitedType, "regtime", "2024-03-01",
                "unlimited_apply_time", "2024-03-02 10:00:00");
        server.table("members").add(member);
        return member;
    }

    private void order(String id, Object memberId, String shopId, String status, String amount) {
        server.table("orders").add(MallServer.map("order_id", id, "member_id", memberId, "shop_id", shopId, "status", status,
                "cur_amount", amount));
    }

    @Before
    public void logIn() {
        demo = loginDemo();
    }

    @Test
    public void theTabShowsTheMallsFiguresFromItsOrdersAndTheMembersState() {
        // Only the paid and received orders count toward the trade amount: 100.00 + 50.00 =
        // 150.00, while the unpaid 70.00 and the cancelled 30.00 are left out.
        order("1", "1", "1", "paid", "100.00");
        order("2", "1", "2", "received", "50.00");
        order("3", "1", "2", "unpaid", "70.00");
        order("4", "1", "3", "cancelled", "30.00");
        ManufactorActivity tab = openTab();
        assertEquals("12.50", shown(tab, R.id.te_user_name_hh));
        assertEquals("交易金额:¥150.00", shown(tab, R.id.btn_user_money));
        assertEquals("3家", shown(tab, R.id.te_user_yi_bei_nium));
        assertEquals("1个", shown(tab, R.id.te_user_yi_bei_nium_right));
        // A member with no agent, shop, service or operator status sees an invitation on each
        // entry.
        assertEquals("立即申请", shown(tab, R.id.agent_type_txt));
        assertEquals("去开店", shown(tab, R.id.te_store_states));
        assertEquals("去加入", shown(tab, R.id.te_store_service_states));
        assertEquals("去申请", shown(tab, R.id.te_store_yunying_states));

        MarqueeView notices = tab.findViewById(R.id.marqueeView5);
        assertTrue(host.waitFor(() -> notices.getChildCount() == 2, 5000));
        assertEquals("新店入驻优惠", text(notices.getChildAt(0)));
        assertEquals("春节期间发货安排", text(notices.getChildAt(1)));
        assertTrue(notices.isFlipping());
        // Robolectric's window manager never shows a window, and a ViewFlipper rolls only in a shown one.
        ReflectionHelpers.callInstanceMethod(notices, "onWindowVisibilityChanged", ClassParameter.from(int.class, View.VISIBLE));
        int first = notices.getDisplayedChild();
        // The test passes once the displayed notice has changed from the first one.
        assertTrue(host.waitFor(() -> notices.getDisplayedChild() != first, 5000));
    }

    @Test
    public void theNoticesEntryListsTheNotices() {
        // The notices entry opens the message list with the title 公告.
        MessageActivity list = open(openTab(), R.id.re_linner_tow, MessageActivity.class);
        assertEquals("公告", text(list.findViewById(R.id.te_sendmessage_title)));
        RecyclerView rows = list.findViewById(R.id.swipeMenuRecyclerView);
        assertTrue(host.waitFor(() -> rows.getChildCount() == 2, 5000));
        assertEquals("春节期间发货安排", text(rows.getChildAt(1).findViewById(R.id.te_message_title)));
    }

    @Test
    public void aMemberNotYetAnAgentReadsAboutItAndApplies() {
        ManufactorActivity tab = openTab();
        OpenAgentActivity about = open(tab, R.id.agent_ray, OpenAgentActivity.class);
        assertTrue(host.waitFor(() -> "成为代理商".equals(text(about.findViewById(R.id.te_sendmessage_title))), 5000));
        assertEquals("立即申请", text(about.findViewById(R.id.btn_open_agent)));
        AgentApplySubmitActivity apply = open(about, R.id.btn_open_agent, AgentApplySubmitActivity.class);
        // A valid phone number but no chosen type is refused with a toast.
        type(apply, R.id.apply_phone, "13800000000");
        click(apply, R.id.apply_submit_btn);
        assertEquals("请选择申请类型", toast());
        click(apply, R.id.agent_dl_cb);
        type(apply, R.id.apply_phone, "13900000009");
        click(apply, R.id.apply_submit_btn);
        // A phone number that belongs to no member is refused as an unknown referrer.
        assertTrue(toastShown("推荐人不存在"));
        type(apply, R.id.apply_phone, "13800000000");
        click(apply, R.id.apply_submit_btn);
        // A successful application returns to the same MainActivity instance and marks the demo
        // row's apply status as wait.
        assertEquals(main, awaitScreen(MainActivity.class));
        assertEquals("wait", demo.get("unlimited_apply_status"));
        click(main, R.id.radio_mine);
        assertTrue(host.waitFor(() -> "申请中".equals(shown(tab, R.id.agent_type_txt)), 5000));
        UserAgentActivity agents = open(tab, R.id.agent_ray, UserAgentActivity.class);
        // Once an application is waiting, the agent entry opens the agents screen with its applied
        // notice shown, instead of the about page.
        assertTrue(agents.findViewById(R.id.has_apply_ray).isShown());
    }

    @Test
    public void anAgentSeesItsAgentsTwoLevelsDown() {
        // Members 2 and 3 are referred by the demo member and member 4 by member 3; the lists
        // expect one first-level agent, member 2 (type 2), and one second-level agent, member 4
        // (type 1), while member 3, of type 0, appears in neither.
        demo.put("unlimited_type", 1);
        member("2", "13900000002", "李一", "1", 2);
        member("3", "13900000003", "", "1", 0);
        member("4", "13900000004", "赵二", "3", 1);
        order("1", "2", "1", "shipped", "80.00");
        ManufactorActivity tab = openTab();
        assertEquals("已加入", shown(tab, R.id.agent_type_txt));
        UserAgentActivity agents = open(tab, R.id.agent_ray, UserAgentActivity.class);
        RecyclerView list = agents.findViewById(R.id.agent_rv);
        assertTrue(host.waitFor(() -> "一级经纪人:1".equals(text(agents.findViewById(R.id.te_one_number))) && list.getChildCount() == 1, 5000));
        assertEquals("二级经纪人:1", text(agents.findViewById(R.id.te_two_number)));
        // Type 1 is shown as 合伙人 and type 2 as 代理商, both on the header and after each name.
        assertEquals("合伙人", text(agents.findViewById(R.id.btn_view_top_send)));
        assertEquals("李一代理商", text(list.getChildAt(0).findViewById(R.id.te_shop_name)));
        // Member 2's shipped order gives +80.00; member 4 has no orders and shows +0.00.
        assertEquals("+80.00", text(list.getChildAt(0).findViewById(R.id.yibei_money)));
        // The time shown is the member's unlimited_apply_time.
        assertEquals("2024-03-02 10:00:00", text(list.getChildAt(0).findViewById(R.id.te_shop_time)));
        click(agents, R.id.linner_two);
        assertTrue(host.waitFor(() -> list.getChildCount() == 1
                && "赵二合伙人".equals(text(list.getChildAt(0).findViewById(R.id.te_shop_name))), 5000));
        assertEquals("+0.00", text(list.getChildAt(0).findViewById(R.id.yibei_money)));
    }

    @Test
    public void theShopEntryOpensMyShopTabAndTheTabTellsWhetherAShopIsOpen() {
        ManufactorActivity tab = openTab();
        click(tab, R.id.re_shop_oper);
        // The shop entry switches MainActivity to tab index 3.
        assertTrue(host.waitFor(() -> ((TabHost) main.findViewById(R.id.tab_host)).getCurrentTab() == 3, 5000));
        // Giving shop 2 to the demo member makes the tab show an open shop once it is shown again.
        server.find("shops", "shop_id", "2").put("member_id", "1");
        click(main, R.id.radio_mine);
        assertTrue(host.waitFor(() -> "已开店".equals(shown(tab, R.id.te_store_states)), 5000));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theMembersEntryListsTheMallsMembersAndSearchesThem() {
        member("2", "13900000002", "李一", "1", 0);
        // The server tells the demo member's state as active (is_expire 0) and leaves the others' blank.
        MallServer.Handler search = ReflectionHelpers.<Map<String, MallServer.Handler>>getField(server, "routes").get("shop/searchmember");
        server.route("shop/searchmember", r -> {
            Map<String, List<Map<String, Object>>> answer = (Map<String, List<Map<String, Object>>>) search.handle(r);
            for (Map<String, Object> row : answer.get("child_list")) {
                row.put("is_expire", "13800000000".equals(row.get("mobile")) ? "0" : "");
            }
            return answer;
        });
        ManufactorActivity tab = openTab();
        // The mall has two members: the demo member and member 2.
        assertEquals("2个", shown(tab, R.id.te_user_yi_bei_nium_right));
        ShopPayMessageActivity members = open(tab, R.id.re_shop_pay, ShopPayMessageActivity.class);
        assertEquals("会员总数:2个", text(members.findViewById(R.id.te_member_num)));
        RecyclerView list = members.findViewById(R.id.recycler_view);
        assertTrue(host.waitFor(() -> list.getChildCount() == 2, 5000));
        // The first row has one member under it, member 2, whom it referred, and is_expire 0 shows
        // as 激活.
        assertEquals("下级会员1人", text(list.getChildAt(0).findViewById(R.id.te_vip_xiaji_num)));
        assertEquals("状态:激活", text(list.getChildAt(0).findViewById(R.id.te_vip_jihuo)));
        type(members, R.id.ed_keyword, "李");
        click(members, R.id.btn_search);
        assertTrue(host.waitFor(() -> list.getChildCount() == 1, 5000));
        assertEquals("手机号:13900000002", text(list.getChildAt(0).findViewById(R.id.te_vip_mobile)));
        assertEquals("关注时间:2024-03-01", text(list.getChildAt(0).findViewById(R.id.te_vip_time)));
        // A blank is_expire leaves the status text empty.
        assertEquals("", text(list.getChildAt(0).findViewById(R.id.te_vip_jihuo)));
    }

    @Test
    public void theServiceEntrySaysWhetherTheMemberIsAServiceProvider() {
        ManufactorActivity tab = openTab();
        UserServiceActivity service = open(tab, R.id.re_shop_service, UserServiceActivity.class);
        assertEquals("您还不是服务商，请联系客服申请", text(service.findViewById(R.id.te_user_service_state)));
        // The service screen is closed, and the demo member is then made a big recommender on the
        // server.
        service.finish();
        demo.put("rcom_type", "bigrcomer");
        host.run(200);
        // The tab must show the new state without being tapped again.
        assertTrue(host.waitFor(() -> "已加入".equals(shown(tab, R.id.te_store_service_states)), 5000));
        service = open(tab, R.id.re_shop_service, UserServiceActivity.class);
        assertEquals("您已是服务商", text(service.findViewById(R.id.te_user_service_state)));
    }

    @Test
    public void theOperatorEntryTakesAnApplicationForTheMembersArea() {
        ManufactorActivity tab = openTab();
        PayUsersAdmistorActivity operator = open(tab, R.id.re_shop_yuny_pay, PayUsersAdmistorActivity.class);
        assertEquals("所在地区:广东省深圳市南山区", text(operator.findViewById(R.id.te_comer_state)));
        // Choosing the city level files the application for 深圳市, the city part of the member's
        // area.
        click(operator, R.id.rb_comer_city);
        type(operator, R.id.ed_comer_job, "经理");
        click(operator, R.id.btn_comer_apply);
        assertTrue(toastShown("提交成功"));
        assertEquals(tab, AppHost.innermost(awaitScreen(MainActivity.class)));
        assertEquals("wait", demo.get("ca_apply_status"));
        assertEquals("深圳市", demo.get("comer_area"));
        assertTrue(host.waitFor(() -> "审核中".equals(shown(tab, R.id.te_store_yunying_states)), 5000));
        operator = open(tab, R.id.re_shop_yuny_pay, PayUsersAdmistorActivity.class);
        assertEquals("审核中", text(operator.findViewById(R.id.te_comer_state)));
        // While the application is under review, the form is hidden and only its state is shown.
        assertFalse(operator.findViewById(R.id.ll_comer_apply).isShown());
    }

    @Test
    public void theEntriesThatPassOnTheFiguresOrTheMembersDataDoNothingUntilTheyCame() {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo on = network.getActiveNetworkInfo();
        // With no active network the tab fetches nothing, so none of its data arrives.
        shadowOf(network).setActiveNetworkInfo(null);
        main = (MainActivity) host.start(MainActivity.class);
        click(main, R.id.radio_mine);
        ManufactorActivity tab = (ManufactorActivity) AppHost.innermost(main);
        for (int entry : new int[] {R.id.re_shop_pay, R.id.re_shop_service, R.id.re_shop_yuny_pay}) {
            click(tab, entry);
        }
        // None of the three entries opened a screen.
        assertEquals(main, host.current());
        shadowOf(network).setActiveNetworkInfo(on);
        // After the network returns, both the stats request and the member request fail with their
        // own messages.
        server.route("stat/performance", r -> {
            throw new Fail("统计暂不可用");
        });
        server.route("member/getinfo", r -> {
            throw new Fail("会员信息暂不可用");
        });
        click(main, R.id.radio_investment);
        // Leaving the tab and coming back makes it load again.
        click(main, R.id.radio_mine);
        assertTrue(toastShown("统计暂不可用") && host.waitFor(() -> answered(tab), 5000));
        for (int entry : new int[] {R.id.re_shop_pay, R.id.re_shop_service, R.id.re_shop_yuny_pay}) {
            click(tab, entry);
        }
        // Failed answers count the same as no answer: the entries still open nothing.
        assertEquals(main, host.current());
    }
}
