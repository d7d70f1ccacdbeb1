package host;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.jalsavel.android.activity.WelcomeActivitys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import mallserver.MallServer;

/**
 * The start command (README): starts the mall server stand-in, points the app at it, and launches
 * the app's launcher activity as Android would, letting each screen run its course. It prints each
 * screen it reaches (activity and texts) and saves a PNG of it under target/screens. The device's
 * stored preferences are kept in target/device between runs, so a second run is not a first run.
 * Given -Dphone and -Dpassword, it logs in on the login screen as a user would. As the user, it allows
 * the permissions that the manifest declares.
 * Not matched by the test run's names; run alone: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final File DEVICE = new File("target/device/shared_prefs");
    private static final File SCREENS = new File("target/screens");

    private final AppHost host = new AppHost();
    private int shown;
    private int shownViews;
    private CharSequence lastToast;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(
                app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        File prefs = new File(app.getDataDir(), "shared_prefs");
        copy(DEVICE, prefs);
        MallServer server = MallServer.start();
        try {
            host.start(WelcomeActivitys.class);
            Activity screen = null;
            for (long t = 0; t < 60000; t += 500) {
                if (host.current() != screen) {
                    screen = host.current();
                    host.run(1500);
                    if (host.current() != screen) {
                        continue;
                    }
                    show(screen);
                    int acted = act(screen);
                    if (acted < 0) {
                        break;
                    }
                    if (acted > 0) {
                        screen = null;
                    }
                } else if (views(screen.getWindow().getDecorView()) != shownViews) {
                    show(screen);
                }
                host.run(500);
                toast();
            }
        } finally {
            server.stop();
            copy(prefs, DEVICE);
        }
    }

    /** Does what a user does on the screen: 1 when it did something, 0 when not, -1 when the run ends here. */
    private int act(Activity screen) throws IOException {
        String name = screen.getClass().getSimpleName();
        ViewPager pager = find(screen.getWindow().getDecorView(), ViewPager.class);
        if (pager != null && pager.getAdapter() != null && name.contains("ViewPager")) {
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page);
                host.run(500);
                show(screen);
            }
            Button button = find(screen.getWindow().getDecorView(), Button.class);
            if (button != null) {
                System.out.println("  (tapping \"" + button.getText() + "\")");
                host.click(button);
            }
            return 1;
        }
        if (name.equals("LogActivity") && System.getProperty("phone") != null) {
            EditText phone = screen.findViewById(com.jalsavel.android.R.id.ed_user_register_phone);
            EditText password = screen.findViewById(com.jalsavel.android.R.id.ed_user_register_pwd);
            phone.setText(System.getProperty("phone"));
            password.setText(System.getProperty("password", ""));
            System.out.println("  (logging in as " + System.getProperty("phone") + ")");
            host.click(screen.findViewById(com.jalsavel.android.R.id.btn_register_log));
            System.clearProperty("phone");
            return 1;
        }
        return name.equals("LogActivity") || name.equals("MainActivity") ? -1 : 0;
    }

    private void show(Activity screen) throws IOException {
        shown++;
        shownViews = views(screen.getWindow().getDecorView());
        String name = screen.getClass().getSimpleName();
        System.out.println("== " + shown + ". " + name + ": " + String.join(" | ", AppHost.texts(screen)));
        File png = AppHost.screenshot(screen, new File(SCREENS, String.format("%02d-%s.png", shown, name)));
        System.out.println("   saved " + png.getPath());
        toast();
    }

    private void toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.equals(lastToast)) {
            System.out.println("   toast: " + text);
            lastToast = text;
        }
    }

    /** How many views show: a screen that shows more or fewer is shown again. */
    private static int views(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return 0;
        }
        int count = 1;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += views(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void copy(File from, File to) throws IOException {
        File[] files = from.listFiles();
        if (files == null) {
            return;
        }
        to.mkdirs();
        for (File file : files) {
            Files.copy(file.toPath(), new File(to, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
