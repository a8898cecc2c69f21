/*
 * Base class for the app tests. It starts StandInBackend before each test and stops it afterwards,
 * together with the main screen if one was built. It also gives helpers that open the main screen
 * on a tab, build other activities, take the next started intent, read the latest toast, drag a
 * view and wait for a condition. waitUntil moves both real and simulated time, so work done on
 * other threads can finish.
 */
package com.bralarel.wuer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import backend.StandInBackend;

import com.bralarel.wuer.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric with the stand-in backend answering its servers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected StandInBackend backend;
    /**
     * Set only by main(). stopBackend therefore takes a main screen down through pause, stop and
     * destroy only in tests that opened one.
     */
    protected ActivityController<MainActivity> mainController;

    @Before
    public void startBackend() throws Exception {
        backend = StandInBackend.start();
    }

    @After
    public void stopBackend() {
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
        backend.stop();
    }

    /** Stops the backend; the app's requests then find nothing listening. */
    protected void cutNetwork() {
        // stop() clears the proxy properties, so without these lines the app's requests would go
        // straight to the real hosts. Port 1 on localhost gives them nowhere to connect.
        backend.stop();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyHost", "localhost");
        System.setProperty("https.proxyPort", "1");
    }

    /** The main screen with the tab at index shown. */
    protected MainActivity main(int tab) {
        // setup() runs create, start and resume. Clicking the child RadioButton selects the tab,
        // and idle() runs the work that the click posted.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioGroup) mainController.get().findViewById(R.id.main_tabs)).getChildAt(tab).performClick();
        idle();
        return mainController.get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent next(Activity activity) {
        idle();
        // Idles first so that starts posted by a click have happened. Each call takes the next
        // started intent off the queue, so a second call gives the one after it, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Dispatches a vertical drag of dy pixels to the view. */
    protected static void drag(View view, float dy) {
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp and start at (100, 200). A positive dy drags
        // downward and a negative one upward.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 200 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 200 + dy, 0));
    }

    /** Runs the main looper, 50 ms a step, until the condition holds, for at most ten seconds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each step, so it is met at once if it already holds. 200
        // steps of 50 ms give ten seconds of real and simulated time, and one last check after the
        // loop decides the failure.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }
}
