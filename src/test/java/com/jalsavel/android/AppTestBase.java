package com.jalsavel.android;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.jalsavel.android.utils.SharePreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import host.AppHost;
import mallserver.MallServer;

/** Each test runs the app in a new host against a new mall server stand-in seeded from its data file. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected MallServer server;
    protected AppHost host;

    @Before
    public void startServer() {
        server = MallServer.start();
        host = new AppHost();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores a login for the member as LogActivity does after the server accepts it. */
    protected Map<String, Object> loginAs(String mobile) {
        Map<String, Object> member = server.find("members", "mobile", mobile);
        SharePreferencesUtil.saveStr(app, "USER_ID", String.valueOf(member.get("member_id")));
        SharePreferencesUtil.saveStr(app, "USER_MOBILE", MallServer.token(member));
        SharePreferencesUtil.saveStr(app, "PHONE", mobile);
        SharePreferencesUtil.saveStr(app, "USER_NAME", String.valueOf(member.get("name")));
        SharePreferencesUtil.saveStr(app, "USER_PHONE", mobile);
        return member;
    }

    /** The seeded demo member, logged in. */
    protected Map<String, Object> loginDemo() {
        return loginAs("13800000000");
    }

    protected String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Runs the app until a toast shows this text; tells whether it did. */
    protected boolean toastShown(String text) {
        return host.waitFor(() -> text.equals(toast()), 5000);
    }

    /** Runs the app until the top activity is of this type, and answers it (null if it never came). */
    protected <T extends Activity> T awaitScreen(Class<T> type) {
        host.waitFor(() -> type.isInstance(host.current()), 5000);
        return type.isInstance(host.current()) ? type.cast(host.current()) : null;
    }

    protected void click(Activity activity, int id) {
        host.click(activity.findViewById(id));
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
