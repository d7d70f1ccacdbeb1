package com.jalsavel.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalsavel.android.app.BaseActivity;
import com.jalsavel.android.utils.SharePreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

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

    /** Whether all the screen's requests are answered: the queue drops each after posting its last callback, run once the looper idles. */
    protected static boolean answered(BaseActivity screen) {
        return ReflectionHelpers.<Set<?>>getField(screen.requestQueue, "requests").isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The views under root that pass the test, in layout order. */
    protected static List<View> views(View root, Predicate<View> test) {
        List<View> found = new ArrayList<>();
        if (test.test(root)) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), test));
        }
        return found;
    }

    /** The shown views under root with this text. */
    protected static List<View> withText(View root, String text) {
        return views(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown());
    }

    /** The shown dialog that holds number wheels: the picker, not a wait dialog shown after it. */
    protected static View picker() {
        View picker = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!views(dialog.getWindow().getDecorView(), v -> v instanceof NumberPicker).isEmpty()) {
                picker = dialog.getWindow().getDecorView();
            }
        }
        return picker;
    }

    /** Runs the steps with the device offline, then brings its network back. */
    protected static void offline(Runnable steps) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        steps.run();
        shadowOf(connectivity).setActiveNetworkInfo(online);
    }

    protected void back() {
        host.current().finish();
        host.run(300);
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
