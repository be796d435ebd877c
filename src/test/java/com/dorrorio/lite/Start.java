/*
 * Drives the app the way a device launch would and records where it ends up. The single test
 * starts the servers through StandIns and sets up SplashActivity. It then keeps building whichever
 * activity the current screen started, until a screen starts nothing. The last screen's visible
 * texts are printed, and its decor view is drawn into a PNG. main runs that test through JUnit so
 * it can be launched as a plain program.
 */
package com.dorrorio.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.dorrorio.lite.splash.SplashActivity;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import standin.StandIns;

/**
 * The README's start: starts the stand-in servers, runs the launcher under Robolectric, follows the routing
 * to the screen it reaches, prints that screen's texts and writes it to target/start.png.
 * Run with `mvn -q test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        // Failures are printed with their stack traces and become exit status 1, so whatever
        // launched the program sees a failed run; success exits with 0.
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StandIns.start();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2.3 s of looper time lets the splash's 2.2 s delayed hand-over run before the first
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        // Each pass takes the intent the current screen started, builds that class with the same
        // intent, and gives it 1 s of looper time; the loop stops on the first screen that starts
        // nothing.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        TestApp.texts(root).forEach(text -> System.out.println("  " + text));
        Bitmap image = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(image));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }
}
