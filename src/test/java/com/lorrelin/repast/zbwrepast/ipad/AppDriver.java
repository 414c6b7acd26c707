/*
 * Runs the app inside Robolectric the way a host would. launch builds the manifest's launcher
 * screen through start, and settle then keeps idling the main looper and calling follow. follow
 * turns each recorded activity start into a new controller on the stack, removes finished screens,
 * hands results down and creates started services. The stack list and the stage map are shared
 * state: the last controller in stack is the screen on top, and stage keeps each controller's
 * lifecycle step, so pause, stop, restart and resume are called only from the matching step. find,
 * click, type and back act on the window on top and on floating system windows, and screen and
 * snapshot read that same window back.
 */
package com.lorrelin.repast.zbwrepast.ipad;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's part for the app under Robolectric: starts the manifest's launcher activity, follows every
 * activity and service that the app starts, delivers activity results, and reads the screen back as text.
 * Used by the README's start command (AppRunner) and by the tests.
 */
public class AppDriver {

    /**
     * Screens in start order; the last entry is on top. follow removes entries whose activity is
     * finishing or destroyed, and start removes the ones above a singleTask screen it brings
     * forward.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Services in start order; startService uses the list size plus one as each start id, so the
     * first service gets 1 and the second gets 2.
     */
    private final List<Service> services = new ArrayList<>();
    /** Screens started with startActivityForResult. */
    private final Set<ActivityController<? extends Activity>> forResult = new HashSet<>();

    /** Starts the launcher activity that the manifest names, the way the host does. */
    public AppDriver launch() {
        Application app = RuntimeEnvironment.getApplication();
        // A second launch also goes through start: a singleTask launcher already in the stack
        // comes to the front, while any other launcher is pushed as a new screen.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        start(intent);
        settle(500);
        return this;
    }

    public Activity current() {
        // Null once the stack is empty, for example after close.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lifecycle stage of each screen: 3 resumed, 2 paused, 1 stopped. */
    private final Map<ActivityController<? extends Activity>, Integer> stage = new HashMap<>();

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        // The old top is taken before the stack changes. It is paused before the new screen is set
        // up and stopped only afterwards, so its onPause runs before the new screen's onCreate, as
        // on the platform.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        int existing = singleTaskIndex(intent);
        if (existing >= 0) {
            // a singleTask screen already in the task comes to the front with the new intent
            while (stack.size() > existing + 1) {
                // Everything above the singleTask screen is destroyed. With [A, B, C] and B
                // singleTask at index 1, C goes and B stays on top.
                destroy(stack.remove(stack.size() - 1));
            }
            ActivityController<? extends Activity> c = stack.get(existing);
            // If B was stopped, toPaused does nothing here, and toResumed restarts B before
            // resuming it.
            toPaused(c);
            c.newIntent(intent);
            toResumed(c);
            return;
        }
        if (below != null) {
            toPaused(below);
        }
        try {
            // The intent must name a component; follow only passes intents that do.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(controller);
            // setup runs the full create-to-resume sequence, so the new screen is recorded as
            // resumed.
            controller.setup();
            stage.put(controller, 3);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // A screen that finished in the meantime is left paused, for follow to destroy.
        if (below != null && !below.get().isFinishing()) {
            toStopped(below);
        }
    }

    private int singleTaskIndex(Intent intent) {
        try {
            // A component the package manager doesn't know counts as not singleTask.
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return -1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        // Returns the lowest matching index, so the oldest instance of that class wins.
        for (int i = 0; i < stack.size(); i++) {
            if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                return i;
            }
        }
        return -1;
    }

    private void toPaused(ActivityController<? extends Activity> c) {
        // A controller with no stage entry counts as resumed.
        if (stage.getOrDefault(c, 3) == 3) {
            c.pause();
            stage.put(c, 2);
        }
    }

    private void toStopped(ActivityController<? extends Activity> c) {
        toPaused(c);
        // Only a paused screen is stopped; calling this on a stopped screen does nothing.
        if (stage.get(c) == 2) {
            c.stop();
            stage.put(c, 1);
        }
    }

    private void toResumed(ActivityController<? extends Activity> c) {
        // Stopped goes through restart and then resume, paused goes only through resume, and a
        // resumed screen is left alone.
        if (stage.getOrDefault(c, 3) == 1) {
            c.restart();
            stage.put(c, 2);
        }
        if (stage.getOrDefault(c, 3) == 2) {
            c.resume();
            stage.put(c, 3);
        }
    }

    private void destroy(ActivityController<? extends Activity> c) {
        // A screen that is already destroyed only loses its stage entry; any other is stopped
        // first, so onStop comes before onDestroy.
        if (!c.get().isDestroyed()) {
            toStopped(c);
            c.destroy();
        }
        stage.remove(c);
    }

    /** The longest a step waits beyond its own time for the app's background work to end. */
    private static final long BACKGROUND_WAIT_MILLIS = 20000;

    /**
     * Runs the main looper for the given time and on until the app's HTTP calls, the background work that their answers
     * start and the messages they post are done (at most BACKGROUND_WAIT_MILLIS more), following started activities.
     */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // settle(300) runs at least 300 ms and at most 20300 ms, depending on how long the
        // background stays busy.
        long limit = end + BACKGROUND_WAIT_MILLIS;
        do {
            // Each pass moves the main looper's clock 50 ms and then sleeps 50 ms of real time so
            // that background threads can progress, so even settle(0) runs one pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // The interrupt flag is set again and the final idle is skipped.
                return;
            }
        } while (System.currentTimeMillis() < end || (backgroundBusy() && System.currentTimeMillis() < limit));
        // Runs what is due at the current clock without moving it further.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** True while a background thread runs the app's code or an HTTP client's (OkHttp 2 and 3, HttpURLConnection). */
    private static boolean backgroundBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            // Threads that are blocked or waiting don't count. A Java thread in a socket read is
            // RUNNABLE, so a pending HTTP call keeps the wait going.
            if (t.getKey() == Thread.currentThread() || t.getKey().getState() != Thread.State.RUNNABLE) {
                continue;
            }
            for (StackTraceElement frame : t.getValue()) {
                String c = frame.getClassName();
                // A single frame from an HTTP client package or from one of the app's own package
                // prefixes makes the thread count as busy.
                if (c.startsWith("com.squareup.okhttp.") || c.startsWith("okhttp3.") || c.startsWith("sun.net.www.protocol.http.")
                        || c.startsWith("com.lorrelin.") || c.startsWith("com.selretix.") || c.startsWith("printTest.") || c.startsWith("utils.")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void follow() {
        // Repeats until a pass changes nothing. Each pass follows at most one started activity and
        // then starts over, removes any number of finished screens and starts one service.
        boolean changed = true;
        while (changed) {
            changed = false;
            Activity top = current();
            if (top != null) {
                // every start, with or without a result, is recorded here once
                ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
                // An implicit intent with no component is still taken off the queue; it is
                // dropped, since no class can be built for it.
                if (next != null && next.intent.getComponent() != null) {
                    start(next.intent);
                    // Plain starts arrive with a negative request code and are not marked.
                    if (next.requestCode >= 0) {
                        forResult.add(stack.get(stack.size() - 1));
                    }
                    // Lets the new screen's posted work run before the next pass.
                    shadowOf(Looper.getMainLooper()).idle();
                    changed = true;
                    continue;
                }
            }
            // Walks top-down so that removing entry i leaves the indices below it valid.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                Activity a = c.get();
                if (a.isFinishing() || a.isDestroyed()) {
                    stack.remove(i);
                    destroy(c);
                    // A finishing bottom screen has no screen below to receive a result or to
                    // resume.
                    if (i > 0) {
                        // a screen started for a result hands it to the screen below, before that comes to the front again
                        if (forResult.remove(c)) {
                            Activity below = stack.get(i - 1).get();
                            // Matches the finished screen's intent against the request the screen
                            // below recorded, which gives its onActivityResult the request code.
                            shadowOf(below).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                        }
                        // Only when the removed screen was on top does the one below resume. With
                        // [A, B, C] and B finishing, i is 1 and the size becomes 2, so A stays
                        // stopped under C.
                        if (i == stack.size()) {
                            toResumed(stack.get(i - 1));
                        }
                    }
                    changed = true;
                }
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null && service.getComponent() != null) {
                startService(service);
                changed = true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // onStartCommand gets flags 0; the service is not bound.
            Service s = Robolectric.buildService(cls, intent).create().startCommand(0, services.size() + 1).get();
            services.add(s);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The window a person sees on top: a popup or the last dialog still showing, else the current activity's. */
    public View topWindow() {
        // Checks a showing popup first, then shown dialogs newest first, and only then the
        // activity.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView();
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog d = dialogs.get(i);
            // Dismissed dialogs stay in the shown list and are skipped here.
            if (d.isShowing() && d.getWindow() != null) {
                return d.getWindow().getDecorView();
            }
        }
        Activity a = current();
        return a == null ? null : a.getWindow().getDecorView();
    }

    /** Finds a visible view by its id name or, failing that, by its text; then a floating window by its class name. */
    public View find(String key) {
        View root = topWindow();
        // In the top window an id-name match beats a text match. The floating windows are searched
        // only when nothing matched there, each by class simple name, then id, then text.
        View v = find(root, key, true);
        v = v != null ? v : find(root, key, false);
        for (View w : floatingWindows()) {
            v = v != null ? v : key.equals(w.getClass().getSimpleName()) ? w : find(w, key, true);
            v = v != null ? v : find(w, key, false);
        }
        return v;
    }

    /** The windows the app adds through WindowManager over other apps (its floating badges and buttons). */
    public List<View> floatingWindows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> windows = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // Only windows whose type is at or above FIRST_SYSTEM_WINDOW count, so the app's own
            // dialogs and activity windows are left out.
            if (v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                windows.add(v);
            }
        }
        return windows;
    }

    private View find(View v, String key, boolean byId) {
        // A view that isn't VISIBLE hides its whole subtree. The search is depth-first in child
        // order and returns the first match.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled text still matches plain key text.
        if (byId ? key.equals(idName(v)) : (v instanceof TextView && key.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key, byId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void click(String key) {
        View v = require(key);
        View window = v.getRootView();
        // The tap lands at (10, 10) in the floating window's own coordinates.
        if (!v.hasOnClickListeners() && floatingWindows().contains(window)) {
            // a floating window takes a finger's tap itself: down and up at the same point
            long t = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
            settle(1000);
            return;
        }
        // Compound buttons get performClick directly, so they toggle.
        if (!v.hasOnClickListeners() && !(v instanceof CompoundButton)) {
            View child = v;
            for (android.view.ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
                if (p instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) p;
                    // child is always the list's direct child here, because it moves up one step
                    // on each pass of the walk.
                    int pos = list.getPositionForView(child);
                    list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
                    settle(300);
                    return;
                }
                // The nearest ancestor with a listener, or one that overrides performClick, takes
                // the tap in place of the found view.
                if (((View) p).hasOnClickListeners() || takesTapItself((View) p)) {
                    v = (View) p;
                    break;
                }
                child = (View) p;
            }
        }
        // If no ancestor qualifies, the found view gets performClick anyway.
        v.performClick();
        settle(300);
    }

    /** A view whose own performClick takes the tap, such as a support-library tab. */
    private static boolean takesTapItself(View v) {
        try {
            // getMethod also finds inherited public methods, so this is true only when some
            // subclass overrides performClick.
            return v.getClass().getMethod("performClick").getDeclaringClass() != View.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public void type(String key, String text) {
        View v = require(key);
        if (!(v instanceof EditText)) {
            throw new IllegalArgumentException(key + " is no text field");
        }
        ((EditText) v).setText(text);
        settle(100);
    }

    public void back() {
        Activity a = current();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Only the newest showing dialog gets the back press; the activity gets it only when no
        // dialog is showing.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                dialogs.get(i).onBackPressed();
                settle(300);
                return;
            }
        }
        if (a != null) {
            a.onBackPressed();
        }
        settle(300);
    }

    private View require(String key) {
        View v = find(key);
        if (v == null) {
            // The error message carries the whole screen dump, to show what was visible.
            throw new IllegalArgumentException("no visible view '" + key + "' on\n" + screen());
        }
        return v;
    }

    static String idName(View v) {
        // Ids below 0x01000000 are the kind View.generateViewId hands out and have no resource
        // name. An id such as 0x7f0a0012 is looked up; 5 gives null.
        if (v.getId() == View.NO_ID || v.getId() < 0x01000000) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The screen as text: the top activity, an open dialog, the visible views with id names and texts, the latest toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("activity: ").append(a == null ? "-" : a.getClass().getSimpleName()).append('\n');
        View top = topWindow();
        // Any top window that isn't the activity's own, a popup included, is headed "dialog:".
        if (a != null && top != a.getWindow().getDecorView()) {
            sb.append("dialog:\n");
        }
        dump(top, 1, sb);
        for (View w : floatingWindows()) {
            sb.append("window: ").append(w.getClass().getSimpleName()).append('\n');
            dump(w, 1, sb);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        sb.append("toast: ").append(toast == null ? "-" : toast).append('\n');
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString() : null;
        // Only views with an id name or non-empty text are printed, but every child is walked one
        // level deeper, so the indentation shows true tree depth.
        if (id != null || (text != null && !text.isEmpty())) {
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(v.getClass().getSimpleName());
            if (id != null) {
                sb.append(" #").append(id);
            }
            if (text != null && !text.isEmpty()) {
                // Newlines become spaces, so each view stays on one output line.
                sb.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            if (v instanceof CompoundButton) {
                sb.append(((CompoundButton) v).isChecked() ? " [on]" : " [off]");
            }
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, sb);
            }
        }
    }

    /** Draws the top window into a PNG. */
    public File snapshot(File file) throws Exception {
        View root = topWindow();
        // A view that is missing or not laid out yet gives null, with no file written.
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Ends the process's screens and services, as the host does when the app is closed. */
    public void close() {
        // Screens are destroyed top-down, each one stopped first; services then get only
        // onDestroy.
        for (int i = stack.size() - 1; i >= 0; i--) {
            destroy(stack.get(i));
        }
        stack.clear();
        for (Service s : services) {
            s.onDestroy();
        }
        services.clear();
    }

    public List<Service> services() {
        // Returns the live list that close later clears.
        return services;
    }
}
