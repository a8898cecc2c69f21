package com.bralarel.wuer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.StandInBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric with the stand-in backend answering its servers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static StandInBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StandInBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }
}
