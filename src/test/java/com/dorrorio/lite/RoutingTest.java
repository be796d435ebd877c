/*
 * Drives the start-up chain under Robolectric. SplashActivity is built, the main looper's clock is
 * moved past the splash delay, and the intent it started is fed into MainActivity, whose own next
 * intent is then checked. In one test the disclaimer is stored as accepted and no playlist is
 * saved, so the chain ends at LoginActivity. The other test starts a BackendServer from a
 * temporary JSON state file and exports its properties, so the splash's device registration stores
 * a block that sends both screens to BlockedActivity. The @After hook undoes that server swap, and
 * the helpers drain started intents and pump the looper until a condition holds.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.dorrorio.lite.splash.SplashActivity;
import com.dorrorio.lite.ui.BlockedActivity;
import com.dorrorio.lite.ui.LoginActivity;
import com.dorrorio.lite.ui.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import standin.BackendServer;
import standin.StandIns;

/** The start's routing past the disclaimer: to the login without a playlist, to the blocked screen while blocked. */
@RunWith(RobolectricTestRunner.class)
public class RoutingTest {
    private BackendServer blocking;

    @After
    public void restoreBackend() {
        // Stops the blocking server and exports the shared backend's properties again, so later
        // tests in the same JVM do not reach the server that refuses the device.
        if (blocking != null) {
            blocking.stop();
            StandIns.backend.exportProperties();
        }
    }

    @Test
    public void acceptedWithoutPlaylistGoesFromSplashThroughMainToLogin() throws Exception {
        TestApp.standIns();
        // Storing the accepted flag skips the disclaimer. commit() writes synchronously, so the
        // splash already reads the flag when it is created.
        TestApp.context().getSharedPreferences("dorrorio_lite_disclaimer", 0).edit().putBoolean("accepted_v1", true).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // This idleFor moves the looper's virtual clock, unlike idle(). 2300 ms must be long
        // enough for the splash's scheduled routing to have run, as the assertions below require.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The splash's own intent is reused to build the main screen. With no playlist saved, the
        // main screen hands straight over to the login and finishes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backendBlockSendsSplashAndMainToTheBlockedScreen() throws Exception {
        TestApp.signedIn();
        File state = File.createTempFile("backend-state", ".json");
        state.deleteOnExit();
        Files.write(state.toPath(), "{\"message\": \"Blocked by your provider: unpaid invoice\"}".getBytes(StandardCharsets.UTF_8));
        // exportProperties points the app at this server in place of the shared backend, which is
        // why restoreBackend exports the shared one again.
        blocking = BackendServer.start(state);
        blocking.exportProperties();

        // The splash registers the device; the backend's refusal carries the block message. The clock stands still
        // while the answer comes, so the splash's routing runs after it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // settle runs due work without moving the clock, so the block is written to the admin
        // preferences before the splash's timed routing can fire.
        settle("the block", () -> TestApp.context().getSharedPreferences("dorrorio_lite_admin", 0).getBoolean("blocked", false));
        assertEquals("Blocked by your provider: unpaid invoice",
                TestApp.context().getSharedPreferences("dorrorio_lite_admin", 0).getString("blocked_msg", ""));
        // Only now does the clock move, and the routing runs with the block already stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        // The block and the routing can each queue an intent, so every queued intent is drained
        // and the routing's, the last one, is kept.
        Intent next = lastStarted(splash);
        assertEquals(BlockedActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Signed in as the user is, the main screen still hands over to the blocked screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(BlockedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Built from the splash's intent. The blocked screen must stay open, and its controller is
        // taken down through pause, stop and destroy at the end.
        ActivityController<BlockedActivity> blocked = Robolectric.buildActivity(BlockedActivity.class, next).setup();
        assertTrue(TestApp.shows(blocked.get().getWindow().getDecorView(), "Blocked by your provider: unpaid invoice"));
        assertTrue(TestApp.shows(blocked.get().getWindow().getDecorView(), "Device ID: "));
        assertFalse(blocked.get().isFinishing());
        blocked.pause().stop().destroy();
    }

    /** The last activity started so far (the block itself also opens the blocked screen). */
    private static Intent lastStarted(Activity activity) {
        Intent last = null;
        // Each getNextStartedActivity call pops one queued intent and returns null once the queue
        // is empty. The loop therefore keeps the last intent, or null if nothing was started.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    /** Runs the main looper's due work, without moving its clock, until the condition holds (15 s at most). */
    private static void settle(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline uses the wall clock because the looper's clock stands still here, while the
        // backend's reply arrives in real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            // idle() runs only tasks that are already due. The 20 ms sleep gives other threads
            // time to post their results before the condition is checked again.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
