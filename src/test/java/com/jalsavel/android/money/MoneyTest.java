/*
 * Exercises the money screens reached from the Me tab against the test mall server. It covers the
 * balance with red packet details and pending amounts, plus the coin summary and its records. It
 * also covers binding a payout account by SMS code, withdrawing, splitting coins into the balance,
 * and buttons that must wait for the member and balance answers. Most tests start with
 * openFromMeTab, which logs in and waits for the opened screen's answers. typeSmsCode reads the
 * code the server issued to the demo mobile. withdrawTo opens the payout choice dialog and picks
 * one entry. Amounts are checked both on screen and in the server's member row.
 */
package com.jalsavel.android.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.activity.usercenter.AddBankCardActivity;
import com.jalsavel.android.activity.usercenter.BindAlipayActivity;
import com.jalsavel.android.activity.usercenter.BindUserCardActivity;
import com.jalsavel.android.activity.usercenter.GetBnakCardActivty;
import com.jalsavel.android.activity.usercenter.OpenYiBeiActivity;
import com.jalsavel.android.activity.usercenter.OpenRedPackageActivity;
import com.jalsavel.android.activity.usercenter.RedPackDetailActivity;
import com.jalsavel.android.activity.usercenter.UserCenterAixingActivity;
import com.jalsavel.android.activity.usercenter.UserCenterAixingAllActivity;
import com.jalsavel.android.activity.usercenter.UserCenterAixingOutAllActivity;
import com.jalsavel.android.activity.usercenter.UserCenterYEactivity;
import com.jalsavel.android.activity.usercenter.UserCenterYeReadDetailsActivty;
import com.jalsavel.android.activity.usercenter.WaitJiedunActivity;
import com.jalsavel.android.activity.usercenter.WaitMoneyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import host.AppHost;
import mallserver.Fail;

public class MoneyTest extends AppTestBase {
    /**
     * Mobile of the member loginDemo signs in. It is used to find that member's row and the SMS
     * code issued to it.
     */
    private static final String DEMO = "13800000000";

    /** Lets the screen's requests reach the server and their answers come back. */
    /** Logs in and opens the screen from the Me tab's view once its answers have come. */
    private <T extends BaseActivity> T openFromMeTab(int id, Class<T> screen) {
        // The click goes to the Me screen nested in main. The wait means the returned screen's
        // answers have already arrived.
        loginDemo();
        MainActivity main = (MainActivity) host.start(MainActivity.class);
        click(main, R.id.radio_five);
        click(AppHost.innermost(main), id);
        T opened = awaitScreen(screen);
        assertTrue(host.waitFor(() -> answered(opened), 5000));
        return opened;
    }

    private UserCenterYEactivity openBalance() {
        return openFromMeTab(R.id.red_package_lay, UserCenterYEactivity.class);
    }

    /**
     * Waits for exactly count rows, then runs 100 ms so holders can be looked up.
     */
    private RecyclerView rowsOf(Activity screen, int id, int count) {
        RecyclerView rows = screen.findViewById(id);
        assertTrue(host.waitFor(() -> rows.getAdapter().getItemCount() == count, 5000));
        host.run(100);
        return rows;
    }

    /** Sends the SMS code to the demo member from the screen and types it in. */
    private void typeSmsCode(Activity screen) {
        click(screen, R.id.btn_send_sms);
        // smsCode stays null until the server has handled the send request, so this wait covers
        // the round trip.
        assertTrue(host.waitFor(() -> server.smsCode(DEMO) != null, 5000));
        type(screen, R.id.ed_sms_code, server.smsCode(DEMO));
    }

    /**
     * Opens the payout choice dialog and clicks entry choice; both withdraw tests use entry 0.
     */
    private void withdrawTo(UserCenterYEactivity balance, int choice) {
        click(balance, R.id.linner_cah_hongbaio);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        host.run(100);
    }

    @Test
    public void theBalanceShowsTheRedPacketsTheirDetailAndThePendingAmounts() {
        UserCenterYEactivity balance = openBalance();
        assertEquals("128.50", text(balance.findViewById(R.id.te_yu_number)));
        // The pending amount must match the single 20.00 row on the pending screen below.
        assertEquals("待解冻红包20.00", text(balance.findViewById(R.id.te_yu_e_daiojid)));

        // Goes three screens deep: details, the full list, then packet 2 of 3. The three back()
        // calls return to the balance.
        click(balance, R.id.linner_hongbai_details);
        click(awaitScreen(UserCenterYeReadDetailsActivty.class), R.id.te_detail_all);
        RecyclerView packets = rowsOf(awaitScreen(WaitMoneyActivity.class), R.id.re_scy_view, 3);
        host.click(packets.findViewHolderForAdapterPosition(2).itemView);
        RedPackDetailActivity detail = awaitScreen(RedPackDetailActivity.class);
        assertTrue(host.waitFor(() -> "获得8.50元红包".equals(text(detail.findViewById(R.id.te_sendmessage_title))), 5000));
        assertEquals("用户13900000001在(五常米业旗舰店)店铺消费，订单号20240510001，您由此获得消费返利8.50元红包",
                text(detail.findViewById(R.id.yibei_conetent)));
        back();
        back();
        back();

        click(balance, R.id.re_wait_jiedun);
        RecyclerView pending = rowsOf(awaitScreen(WaitJiedunActivity.class), R.id.swipeMenuRecyclerView, 1);
        assertEquals("20.00", text(pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.te_money)));
    }

    @Test
    public void theAccountAndWithdrawButtonsWaitForTheMemberAndBalanceAnswers() {
        loginDemo();
        offline(() -> {
            // Offline, the account button must keep the balance screen current, because no member
            // answer has come.
            UserCenterYEactivity offline = (UserCenterYEactivity) host.start(UserCenterYEactivity.class);
            click(offline, R.id.btn_view_top_send);
            assertEquals(offline, host.current());
            back();
        });
        // member/advinfo fails with a server message. Once answered, the withdraw row must not
        // show its choice dialog.
        server.route("member/advinfo", r -> {
            throw new Fail("系统繁忙");
        });
        UserCenterYEactivity balance = (UserCenterYEactivity) host.start(UserCenterYEactivity.class);
        assertTrue(host.waitFor(() -> answered(balance), 5000));
        click(balance, R.id.linner_cah_hongbaio);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void theCoinsShowTheSummaryAndTheRecordsInAndOut() {
        UserCenterAixingActivity coins = openFromMeTab(R.id.yibei_lay, UserCenterAixingActivity.class);
        assertEquals("300.00", text(coins.findViewById(R.id.btn_1_nuuumber)));
        assertEquals("已拆益贝:50.00", text(coins.findViewById(R.id.te_dangqian_number)));
        // 350.00 equals the other two figures added: 300.00 + 50.00.
        assertEquals("350.00", text(coins.findViewById(R.id.btn_2_nuuumber)));

        click(coins, R.id.linner_huode);
        // The gained records show 2 rows; the current row then opens the list of 1 split record.
        RecyclerView in = rowsOf(awaitScreen(UserCenterAixingOutAllActivity.class), R.id.recycler_view, 2);
        assertEquals("推荐赠送益贝", text(in.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.te_bottom_nume)));
        back();
        click(coins, R.id.linner_dangqian);
        assertEquals(UserCenterAixingAllActivity.class, host.current().getClass());
        RecyclerView out = rowsOf(host.current(), R.id.recycler_view, 1);
        assertEquals("拆益贝", text(out.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.te_bottom_nume)));
    }

    @Test
    public void withdrawingWithNoAccountBindsAlipayWithAnSmsCodeThenLowersTheBalance() {
        UserCenterYEactivity balance = openBalance();
        // The demo member has no payout account yet, so entry 0 leads to binding.
        withdrawTo(balance, 0);
        BindAlipayActivity bind = awaitScreen(BindAlipayActivity.class);
        assertNotNull(bind);
        // An empty form is refused first for the missing name.
        click(bind, R.id.btn_add);
        assertEquals("请输入支付宝实名姓名", toast());
        type(bind, R.id.ed_alipay_name, "王小明");
        type(bind, R.id.ed_alipay_no, "wxm@alipay.example");
        type(bind, R.id.ed_pwd, "654321");
        type(bind, R.id.ed_pwd_2, "654321");
        typeSmsCode(bind);
        String code = server.smsCode(DEMO);
        // A wrong code (the real one with a 9 appended) must be refused.
        type(bind, R.id.ed_sms_code, code + "9");
        click(bind, R.id.btn_add);
        assertTrue(toastShown("验证码错误"));
        type(bind, R.id.ed_sms_code, code);
        click(bind, R.id.btn_add);
        // Binding returns to the same balance instance, which is then waited on until it has
        // reloaded.
        assertEquals(balance, awaitScreen(UserCenterYEactivity.class));
        assertTrue(host.waitFor(() -> answered(balance), 5000));

        withdrawTo(balance, 0);
        OpenRedPackageActivity withdraw = awaitScreen(OpenRedPackageActivity.class);
        assertNotNull(withdraw);
        // 200 exceeds the 128.50 balance and is refused.
        type(withdraw, R.id.ed_money, "200");
        type(withdraw, R.id.ed_pwd, "654321");
        click(withdraw, R.id.btn_submit);
        assertEquals("可提现余额不足", toast());
        // 28.50 with a wrong password is refused. With 654321, the password set while binding, it
        // is accepted.
        type(withdraw, R.id.ed_money, "28.50");
        type(withdraw, R.id.ed_pwd, "123456");
        click(withdraw, R.id.btn_submit);
        assertTrue(toastShown("提现密码错误"));
        type(withdraw, R.id.ed_pwd, "654321");
        click(withdraw, R.id.btn_submit);
        assertTrue(toastShown("提现申请已提交"));
        assertEquals(balance, awaitScreen(UserCenterYEactivity.class));
        // 128.50 - 28.50 = 100.00, both on screen and in the server's cur_adv.
        assertTrue(host.waitFor(() -> "100.00".equals(text(balance.findViewById(R.id.te_yu_number))), 5000));
        assertEquals("100.00", server.find("members", "mobile", DEMO).get("cur_adv"));

        click(balance, R.id.btn_view_top_send);
        click(awaitScreen(BindUserCardActivity.class), R.id.tv_bind_alipay);
        GetBnakCardActivty account = awaitScreen(GetBnakCardActivty.class);
        // The bound account number shows on the account screen.
        assertTrue(host.waitFor(() -> "wxm@alipay.example".equals(text(account.findViewById(R.id.te_card_number))), 5000));
    }

    @Test
    public void aLoneDotIsRefusedAsAMissingAmountAndCoinsSplitIntoTheBalance() {
        Map<String, Object> demo = server.find("members", "mobile", DEMO);
        // An alipay_no set on the server means entry 0 goes straight to the withdraw form, with no
        // binding.
        demo.put("alipay_no", "wxm@alipay.example");
        withdrawTo(openBalance(), 0);
        OpenRedPackageActivity withdraw = awaitScreen(OpenRedPackageActivity.class);
        // A lone dot counts as no amount at all.
        type(withdraw, R.id.ed_money, ".");
        type(withdraw, R.id.ed_pwd, "123456");
        click(withdraw, R.id.btn_submit);
        host.run(500);
        assertEquals("请输入提现金额", toast());
        // Two backs return to the main screen, whose nested Me screen then opens the coins.
        back();
        back();

        click(AppHost.innermost(host.current()), R.id.yibei_lay);
        click(awaitScreen(UserCenterAixingActivity.class), R.id.btn_view_top_send);
        OpenYiBeiActivity split = awaitScreen(OpenYiBeiActivity.class);
        assertTrue(host.waitFor(() -> "可拆益贝:300.00".equals(text(split.findViewById(R.id.te_cur_mbcoin))), 5000));
        type(split, R.id.ed_mbcoin, ".");
        click(split, R.id.btn_submit);
        assertEquals("请输入要拆的益贝数量", toast());
        // Splitting 30.5 of the 300.00 coins leaves 269.50 and raises the balance from 128.50 to
        // 159.00.
        type(split, R.id.ed_mbcoin, "30.5");
        click(split, R.id.btn_submit);
        assertTrue(toastShown("拆益贝成功"));
        assertEquals("269.50", demo.get("cur_mbcoin"));
        assertEquals("159.00", demo.get("cur_adv"));
    }

    @Test
    public void aBankCardIsAddedWithAnSmsCodeAndShownAsTheAccount() {
        UserCenterYEactivity balance = openBalance();
        click(balance, R.id.btn_view_top_send);
        click(awaitScreen(BindUserCardActivity.class), R.id.tv_bind_unionpay);
        AddBankCardActivity add = awaitScreen(AddBankCardActivity.class);
        type(add, R.id.ed_bank_card, "6222020000000001");
        // The card number alone is not enough; the bank name is asked for first.
        click(add, R.id.btn_add);
        assertEquals("请输入开户银行", toast());
        type(add, R.id.ed_bank_name, "工商银行");
        type(add, R.id.ed_bank_name_switch, "南山支行");
        type(add, R.id.ed_bank_card_user, "王小明");
        type(add, R.id.ed_bank_card_pwd, "654321");
        type(add, R.id.ed_bank_card_pwd_ago, "654321");
        typeSmsCode(add);
        // After the SMS code, the form returns to BindUserCardActivity and the server stores the
        // card number.
        click(add, R.id.btn_add);
        assertNotNull(awaitScreen(BindUserCardActivity.class));
        assertEquals("6222020000000001", server.find("members", "mobile", DEMO).get("bank_card"));
        // Back on the balance, it must reload before the account is opened again.
        back();
        assertTrue(host.waitFor(() -> answered(balance), 5000));

        click(balance, R.id.btn_view_top_send);
        click(awaitScreen(BindUserCardActivity.class), R.id.tv_bind_unionpay);
        GetBnakCardActivty account = awaitScreen(GetBnakCardActivty.class);
        // The bank name and branch are shown joined by a space.
        assertEquals("工商银行 南山支行", text(account.findViewById(R.id.te_card_bank)));
        assertEquals("6222020000000001", text(account.findViewById(R.id.te_card_number)));
    }
}
