package com.zenrivia.driver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the tests do as a user, and waiting for the app's background requests. */
public final class Ui {

    /** A tap; ButterKnife's click guard is reset by a posted message, so the looper runs after it. */
    public static void click(View view) {
        view.performClick();
        runDue();
    }

    /**
     * Runs the main looper's tasks that are due, like idle(), but at most 1000 of them: a running
     * pull-to-refresh animation re-posts itself while the test clock stands still.
     */
    public static void runDue() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) looper.runOneTask();
    }

    /** Runs the main looper until the condition holds (requests run on real threads), at most 5 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            runDue();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The polling threads MainActivity started that are still running. */
    public static List<Thread> pollingThreads() {
        List<Thread> found = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement e : t.getValue()) {
                if (e.getClassName().endsWith("MainActivity$MyThread")) {
                    found.add(t.getKey());
                    break;
                }
            }
        }
        return found;
    }

    /** MainActivity's polling thread ends only when the screen is destroyed; a test that left one running ends it. */
    @SuppressWarnings({"deprecation", "removal"})
    public static void stopPolling() {
        for (Thread t : pollingThreads()) t.stop();
    }

    private Ui() {
    }
}
