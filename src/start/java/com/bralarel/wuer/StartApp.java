/*
 * Drives the app from its launcher screen the way a user who only waits would, and records what
 * appears. StandInBackend.start() first points the JVM's proxies at local servers. A loop then
 * advances the main looper one simulated second per turn and reads the visible texts of the
 * current activity. Whenever those texts change it saves a shot, and it follows every activity the
 * current one starts. The loop ends when the screen settles or the last activity finishes, and
 * only then is the backend stopped.
 */
package com.bralarel.wuer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StandInBackend;

import com.bralarel.wuer.activity.startActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * The start: the launcher activity under Robolectric with the stand-in backend answering. The clock
 * moves on a second at a time; each screen that the app opens is followed, and each change on screen
 * is written to target/start as a PNG and its visible texts, and so is the screen once it has settled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final File out = new File("target/start");
    private int shots;

    @Test
    public void start() throws Exception {
        StandInBackend backend = StandInBackend.start();
        out.mkdirs();
        for (File old : out.listFiles()) {
            old.delete();
        }
        Activity activity = Robolectric.buildActivity(startActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        String shown = "";
        // quiet counts turns in a row with unchanged texts, and the loop stops at 4. A change sets
        // quiet to 0 and the loop's increment makes it 1, so three more identical readings (at
        // quiet 1, 2 and 3) are needed to end. The reading at quiet 3 is saved as the settled
        // screen, and quiet is left at 3 so the increment reaches 4.
        for (int quiet = 0; activity != null && quiet < 4; quiet++) {
            String texts = texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
            if (!texts.equals(shown) || quiet == 3) {
                save(activity, texts);
                quiet = texts.equals(shown) ? quiet : 0;
                shown = texts;
            }
            // The real sleep gives threads other than the main looper time to run, because idling
            // the looper only moves the simulated clock.
            Thread.sleep(300);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                // Clearing shown makes the new screen's first reading count as a change, so it is
                // saved at once. A screen with no visible text also reads as the empty string, so
                // it is saved only when quiet reaches 3.
                shown = "";
            } else if (activity.isFinishing()) {
                activity = null;
            }
        }
        backend.stop();
    }

    private StringBuilder texts(View view, StringBuilder texts) {
        // Keeps TextViews, and subclasses such as buttons, that have text and some part on screen.
        // getGlobalVisibleRect is false for views that are gone or entirely clipped.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    private void save(Activity activity, String texts) throws Exception {
        String name = String.format("%02d-%s", ++shots, activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        Files.write(new File(out, name + ".txt").toPath(), texts.getBytes(StandardCharsets.UTF_8));
        System.out.println(name + ":\n" + texts);
    }
}
