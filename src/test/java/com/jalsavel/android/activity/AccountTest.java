/*
 * Drives the login, registration, password reset, agreement and language screens through their
 * views against the mall server. Each test checks the toasts, the screen in front, the server's
 * members table and the stored preferences. signUp and logIn fill the fields and tap the submit
 * button. server.smsCode supplies the code the server sent, so a test can enter a right or a wrong
 * one.
 */
package com.jalsavel.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.jalsavel.android.AppTestBase;
import com.jalsavel.android.MainActivity;
import com.jalsavel.android.R;
import com.jalsavel.android.activity.web.RegistrationProtocolActivity;
import com.jalsavel.android.utils.MyjChineseConvertor;
import com.jalsavel.android.utils.SharePreferencesUtil;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;

import java.util.Map;

import mallserver.MallServer;

public class AccountTest extends AppTestBase {
    /**
     * This number must not belong to a seeded member: the first test asserts that no member has it
     * after a rejected sign-up.
     */
    private static final String NEW_PHONE = "13900000001";

    private void signUp(String phone, String code) {
        // signUp acts on whatever screen is in front, so the register screen must be current when
        // it is called. Otherwise the cast fails.
        Activity screen = (RegisterActivity) host.current();
        type(screen, R.id.ed_user_phone, phone);
        type(screen, R.id.ed_user_verification_code, code);
        type(screen, R.id.ed_user_pwd, "abc123");
        type(screen, R.id.ed_user_pwd_s, "abc123");
        ((CheckBox) screen.findViewById(R.id.chebox_yes)).setChecked(true);
        click(screen, R.id.btn_log);
    }

    private void logIn(LogActivity screen, String phone, String password) {
        type(screen, R.id.ed_user_register_phone, phone);
        type(screen, R.id.ed_user_register_pwd, password);
        click(screen, R.id.btn_register_log);
    }

    @Test
    public void registerWithTheSentCodeOnlyOncePerNumber() {
        LogActivity log = (LogActivity) host.start(LogActivity.class);
        click(log, R.id.te_user_register);
        RegisterActivity register = awaitScreen(RegisterActivity.class);
        type(register, R.id.ed_user_phone, NEW_PHONE);
        click(register, R.id.btn_send_verification_code);
        assertTrue(toastShown("验证码已发送"));
        String code = server.smsCode(NEW_PHONE);
        assertNotNull(code);

        // The entered code always differs from the sent one. If "000000" was sent, "111111" is
        // typed, and any other sent code gets "000000".
        signUp(NEW_PHONE, code.equals("000000") ? "111111" : "000000");
        assertTrue(toastShown("验证码错误"));
        assertEquals(register, host.current());
        // A rejected code must leave the members table without a row for the number.
        assertNull(server.find("members", "mobile", NEW_PHONE));

        signUp(NEW_PHONE, code);
        assertTrue(toastShown("注册成功"));
        // A successful sign-up returns to the same LogActivity instance rather than a new one.
        assertEquals(log, awaitScreen(LogActivity.class));
        assertEquals("abc123", server.find("members", "mobile", NEW_PHONE).get("password"));

        click(log, R.id.te_user_register);
        register = awaitScreen(RegisterActivity.class);
        type(register, R.id.ed_user_phone, NEW_PHONE);
        click(register, R.id.btn_send_verification_code);
        // Asking for a code for a number that is already registered fails. The earlier code is
        // reused on the next line, so the refusal that follows comes from the duplicate check.
        assertTrue(toastShown("验证码发送失败"));
        signUp(NEW_PHONE, code);
        assertTrue(toastShown("该手机号已注册"));
        // Exactly one row must hold the number, so the second sign-up added nothing.
        assertEquals(1, server.table("members").stream().filter(m -> NEW_PHONE.equals(m.get("mobile"))).count());
    }

    @Test
    public void logInStoresTheMemberAndOpensTheMainScreen() {
        LogActivity log = (LogActivity) host.start(LogActivity.class);
        logIn(log, "13800000000", "123456");
        assertNotNull(awaitScreen(MainActivity.class));
        Map<String, Object> member = server.find("members", "mobile", "13800000000");
        // The seeded member's id is expected to be 1.
        assertEquals("1", SharePreferencesUtil.getStr(app, "USER_ID"));
        // USER_MOBILE holds the server's token for the member, not the phone number, just as
        // loginAs stores it.
        assertEquals(MallServer.token(member), SharePreferencesUtil.getStr(app, "USER_MOBILE"));
        assertEquals("13800000000", SharePreferencesUtil.getStr(app, "PHONE"));
        // Only the real login stores USER_PWD; loginAs does not.
        assertEquals("123456", SharePreferencesUtil.getStr(app, "USER_PWD"));
        assertEquals("王小明", SharePreferencesUtil.getStr(app, "USER_NAME"));
        assertEquals("13800000000", SharePreferencesUtil.getStr(app, "USER_PHONE"));
    }

    @Test
    public void theLoginScreenChecksItsFieldsAndShowsTheServersRefusal() {
        LogActivity log = (LogActivity) host.start(LogActivity.class);
        // These four checks read toast() at once without waiting, so each must be refused on the
        // device before any request is sent. The checks run in order: empty phone, a nine-digit
        // phone, empty password, then an unticked agreement.
        logIn(log, "", "123456");
        assertEquals("请输入手机号", toast());
        logIn(log, "138000000", "123456");
        assertEquals("手机号不能少于10位", toast());
        logIn(log, "13800000000", "");
        assertEquals("请输入密码", toast());
        ((CheckBox) log.findViewById(R.id.chebox_yes)).setChecked(false);
        logIn(log, "13800000000", "123456");
        assertEquals("请先阅读并同意用户协议", toast());
        ((CheckBox) log.findViewById(R.id.chebox_yes)).setChecked(true);
        // Only a well-formed login reaches the server, so its refusal is awaited with toastShown.
        logIn(log, "13800000000", "wrong1");
        assertTrue(toastShown("密码错误"));
        assertEquals(log, host.current());
        // A refused login stores no member id.
        assertEquals("", SharePreferencesUtil.getStr(app, "USER_ID"));
    }

    @Test
    public void aResetPasswordReplacesTheOldOne() {
        LogActivity log = (LogActivity) host.start(LogActivity.class);
        click(log, R.id.te_user_forget_pwd);
        UserForgetPwdActivity forget = awaitScreen(UserForgetPwdActivity.class);
        type(forget, R.id.ed_user_phone, "13800000000");
        click(forget, R.id.btn_send_verification_code);
        assertTrue(toastShown("验证码已发送"));
        type(forget, R.id.ed_user_verification_code, server.smsCode("13800000000"));
        type(forget, R.id.ed_user_pwd, "654321");
        type(forget, R.id.ed_user_pwd_s, "654321");
        click(forget, R.id.btn_log);
        assertTrue(toastShown("密码已重置，请重新登录"));
        assertEquals(log, awaitScreen(LogActivity.class));

        // After the reset the old password is refused and the new one opens the main screen.
        logIn(log, "13800000000", "123456");
        assertTrue(toastShown("密码错误"));
        logIn(log, "13800000000", "654321");
        assertNotNull(awaitScreen(MainActivity.class));
    }

    @Test
    public void theAgreementLinkShowsTheAgreement() {
        LogActivity log = (LogActivity) host.start(LogActivity.class);
        click(log, R.id.text_message);
        RegistrationProtocolActivity agreement = awaitScreen(RegistrationProtocolActivity.class);
        assertNotNull(agreement);
        // The SDK WebView wraps a platform WebView. Casting its getView result lets the
        // Robolectric shadow record loadDataWithBaseURL.
        android.webkit.WebView page = (android.webkit.WebView) ((WebView) agreement.findViewById(R.id.web_view)).getView();
        // The agreement page loads after the screen opens, so the test waits for the load.
        assertTrue(host.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null, 5000));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("注册即表示您同意遵守本平台的服务条款"));
    }

    /**
     * Opens the agreement, reads its title, then closes it and runs the host so the login screen
     * is back in front.
     */
    private String agreementTitle(LogActivity log) {
        click(log, R.id.text_message);
        RegistrationProtocolActivity agreement = awaitScreen(RegistrationProtocolActivity.class);
        String title = text(agreement.findViewById(R.id.te_sendmessage_title));
        agreement.finish();
        host.run(100);
        return title;
    }

    @Test
    public void theLanguageButtonFlipsToTraditionalAndBack() {
        LogActivity log = (LogActivity) host.start(LogActivity.class);
        assertEquals("注册协议", agreementTitle(log));
        // The language button stores "1" for traditional characters and recreates the login
        // screen. That is why the old instance is destroyed and a new one is awaited.
        click(log, R.id.imag_button_close);
        assertEquals("已經轉換為繁體字", toast());
        assertEquals("1", SharePreferencesUtil.getStr(app, "USER_LANGUNAG"));
        LogActivity again = awaitScreen(LogActivity.class);
        assertTrue(log.isDestroyed());
        assertEquals("简体字", text(again.findViewById(R.id.imag_button_close)));
        assertEquals("登錄", text(again.findViewById(R.id.btn_register_log)));
        assertEquals("註冊賬號", text(again.findViewById(R.id.te_user_register)));
        assertEquals("註冊協議", agreementTitle(again));
        // The converter follows the stored preference, so once it is "1" simplified input comes
        // back in traditional form.
        assertEquals("簡體", MyjChineseConvertor.GetjChineseConvertor(app, "简体"));
        click(again, R.id.te_user_register);
        assertEquals("獲取驗證碼", text(awaitScreen(RegisterActivity.class).findViewById(R.id.btn_send_verification_code)));
        host.current().finish();
        host.run(100);
        logIn(again, "13800000000", "123456");
        // The converted text reaches the main screen's tab labels too.
        assertEquals("首頁", text(awaitScreen(MainActivity.class).findViewById(R.id.radio_safety)));

        // Tapping the button on a fresh login screen flips back: the preference becomes empty and
        // the labels return to simplified.
        click(host.start(LogActivity.class), R.id.imag_button_close);
        assertEquals("", SharePreferencesUtil.getStr(app, "USER_LANGUNAG"));
        LogActivity simplified = awaitScreen(LogActivity.class);
        assertEquals("繁體字", text(simplified.findViewById(R.id.imag_button_close)));
        assertEquals("注册账号", text(simplified.findViewById(R.id.te_user_register)));
        assertEquals("注册协议", agreementTitle(simplified));
    }
}
