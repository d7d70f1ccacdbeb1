package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.LocalActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Host stand-in: runs the app's activities under Robolectric as Android would. It keeps the task's
 * activity stack, launches each activity and service that the app starts (clearing the task when
 * the intent says so), destroys the ones that finish, hands each result back to the activity that
 * asked for it, and runs the main looper while the app's background work (its HTTP calls) goes on
 * in real time. Used by the start command (StartApp) and the tests.
 */
public class AppHost {
    private static final long STEP_MS = 100;

    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity caller;
        int requestCode;
        boolean stopped;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();

    public Activity start(Intent intent) {
        launch(intent, -1);
        run(STEP_MS);
        return current();
    }

    public Activity start(Class<? extends Activity> type) {
        return start(new Intent(app, type));
    }

    /** The activity on top of the task, or null once the task is empty. */
    public Activity current() {
        return stack.isEmpty() ? null : top().controller.get();
    }

    /** Runs the app for ms of its clock, following every activity it starts or finishes. */
    public void run(long ms) {
        for (long t = 0; t < ms; t += STEP_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            awaitRequests();
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
    }

    /**
     * Holds the app's clock while its HTTP requests run (the NoHttp and OkHttp pool threads that
     * are not waiting for a task), at most 10 s of real time, so that a busy machine reads as a
     * fast one.
     */
    private static void awaitRequests() {
        long deadline = System.currentTimeMillis() + 10000;
        do {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (requestRunning() && System.currentTimeMillis() < deadline);
    }

    private static boolean requestRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            String name = thread.getKey().getName();
            if ((name.startsWith("NoHttp") || name.startsWith("OkHttp") && !name.contains("ConnectionPool"))
                    && !waitingForWork(thread.getValue())) {
                return true;
            }
        }
        return false;
    }

    /** A pool thread that waits for its next task, as opposed to one that runs or waits inside a task. */
    private static boolean waitingForWork(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            if (frame.getMethodName().equals("getTask")) {
                return true;
            }
        }
        return false;
    }

    /** Runs the app until the condition holds, at most timeoutMs of its clock; tells whether it held. */
    public boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        for (long t = 0; t <= timeoutMs; t += STEP_MS) {
            if (condition.getAsBoolean()) {
                return true;
            }
            run(STEP_MS);
        }
        return condition.getAsBoolean();
    }

    /** Clicks a view as a user would, then lets the app go on. */
    public void click(View view) {
        view.performClick();
        run(STEP_MS);
    }

    /** Recreates the top activity, as a configuration change does. */
    public Activity recreate() {
        top().controller.recreate();
        run(STEP_MS);
        return current();
    }

    private void follow() {
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            startService(service);
        }
        IntentForResult started;
        while (!stack.isEmpty() && (started = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            launch(started.intent, started.requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            if (entry.controller.get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                end(entry);
                if (wasTop && !stack.isEmpty()) {
                    resumeTop();
                }
            }
        }
    }

    private void launch(Intent intent, int requestCode) {
        Class<? extends Activity> type = activityClass(intent);
        if (type == null) {
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                end(stack.remove(stack.size() - 1));
            }
        }
        Entry existing = singleTaskEntry(type, intent);
        if (existing != null) {
            while (top() != existing) {
                end(stack.remove(stack.size() - 1));
            }
            if (existing.stopped) {
                existing.controller.restart();
                existing.stopped = false;
            }
            existing.controller.newIntent(intent).resume();
            return;
        }
        Entry below = stack.isEmpty() ? null : top();
        if (below != null) {
            below.controller.pause();
        }
        Entry entry = new Entry();
        entry.requestCode = requestCode;
        entry.caller = below == null ? null : innermost(below.controller.get());
        entry.controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(entry);
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.stop();
            below.stopped = true;
        }
    }

    private void end(Entry entry) {
        Activity activity = entry.controller.get();
        if (!entry.stopped) {
            entry.controller.pause().stop();
        }
        entry.controller.destroy();
        if (entry.requestCode >= 0 && entry.caller != null) {
            shadowOf(entry.caller).callOnActivityResult(entry.requestCode,
                    shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
    }

    private void resumeTop() {
        Entry entry = top();
        if (entry.stopped) {
            entry.controller.restart();
            entry.stopped = false;
        }
        entry.controller.resume();
    }

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    private Entry singleTaskEntry(Class<?> type, Intent intent) {
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        try {
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            clearTop |= info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (Exception ignored) {
            // not declared: a standard activity
        }
        if (clearTop) {
            for (Entry entry : stack) {
                if (entry.controller.get().getClass() == type && !entry.controller.get().isFinishing()) {
                    return entry;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no such activity: " + intent.getComponent(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no such service: " + intent.getComponent(), e);
        }
    }

    /** The activity that shows and asks: a tab's activity when the top activity hosts tabs. */
    public static Activity innermost(Activity activity) {
        for (Class<?> c = activity.getClass(); c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() == LocalActivityManager.class) {
                    try {
                        field.setAccessible(true);
                        LocalActivityManager manager = (LocalActivityManager) field.get(activity);
                        if (manager != null && manager.getCurrentActivity() != null) {
                            return manager.getCurrentActivity();
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return activity;
    }

    /** The texts that a screen shows, in the order of its views; an empty field shows its hint. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the screen's content to a PNG file. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View content = activity.findViewById(android.R.id.content);
        int width = content.getWidth() > 0 ? content.getWidth() : 480;
        int height = content.getHeight() > 0 ? content.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        content.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
