/*
 * Runs the splash's backend jobs against a BackendServer started for each test, whose answers come
 * from a JSON state file that operator rewrites to play the operator's side. Each test starts
 * SplashActivity, waits for the background HTTP work with TestApp.waitFor, checks what landed in
 * the dorrorio_lite_admin preferences, and follows the splash to its next activity with next.
 * nextHeartbeat lets requests in flight end and moves the main looper on 30 s so the next
 * heartbeat reads the changed state. After each test the shared backend's properties are exported
 * again and the process-wide update dialog, version and blocked flag are reset.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import com.dorrorio.lite.splash.SplashActivity;
import com.dorrorio.lite.ui.BlockedActivity;
import com.dorrorio.lite.ui.MainActivity;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import standin.BackendServer;
import standin.StandIns;
import unnamed.AppUpdater;
import unnamed.LiveTvPage;
import unnamed.SettingsPage;

/** The backend jobs the splash starts (heartbeat, licence, block, push, update, nav) and the AI provisioning. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The file BackendServer.start is given; operator writes it before and during a test to change
     * what the server answers.
     */
    private File state;
    private BackendServer backend;

    /**
     * Before each test the state must hold valid JSON ("{}") before the server starts; its
     * exported properties are replaced by the shared backend's again in sharedBackend.
     */
    @Before
    public void ownBackend() throws IOException {
        TestApp.signedIn();
        state = folder.newFile("backend-state.json");
        operator("{}");
        backend = BackendServer.start(state);
        backend.exportProperties();
    }

    @After
    public void sharedBackend() {
        // Stops this test's server first, then exports the shared backend's properties so later
        // test classes use it again.
        backend.stop();
        StandIns.backend.exportProperties();
        // Process-wide, like the app's: a shown update dialog or a foreground blocked screen would carry over.
        if (AppUpdater.updateDialog != null) {
            AppUpdater.updateDialog.dismiss();
        }
        // Static, so it is cleared here rather than left for the next test's splash.
        AppUpdater.currentVersion = null;
        BlockedActivity.isForeground = false;
    }

    @Test
    public void heartbeatKeepsTheFreePlanAndANavFlagDimsItsTab() throws Exception {
        // nav maps a section to true; the heartbeat stores it as compact JSON under "nav", the
        // exact text the wait compares.
        operator("{\"nav\": {\"home\": true}}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SharedPreferences licence = TestApp.context().getSharedPreferences("dorrorio_lite_admin", 0);
        TestApp.waitFor("the heartbeat", () -> "{\"home\":true}".equals(licence.getString("nav", null)));
        assertTrue(licence.getBoolean("device_registered", false));
        assertEquals("free", licence.getString("status", null));
        assertEquals("free", licence.getString("license_type", null));
        assertFalse(licence.getBoolean("is_premium", true));

        // next moves past the splash delay and builds the activity it started, here MainActivity
        // on Live TV.
        MainActivity main = (MainActivity) next(splash);
        assertTrue(main.currentScreen instanceof LiveTvPage);
        View home = rail(main, "Home");
        // A flagged section's rail button is drawn at 0.3 alpha and a click on it keeps Live TV;
        // the unflagged Settings stays at full alpha and opens.
        assertEquals(0.3f, home.getAlpha(), 0.001f);
        home.performClick();
        assertTrue(main.currentScreen instanceof LiveTvPage);
        View settings = rail(main, "Settings");
        assertEquals(1f, settings.getAlpha(), 0.001f);
        settings.performClick();
        TestApp.waitFor("Settings", () -> main.currentScreen instanceof SettingsPage);
        // The Licence row shows the plan the heartbeat stored.
        assertEquals("free", SettingsTest.sub((SettingsPage) main.currentScreen, "Licence"));
    }

    @Test
    public void blockMessageOpensTheBlockedScreenUntilItIsLifted() throws Exception {
        // A message in the state is a block: the app stores blocked=true and starts
        // BlockedActivity showing the message text.
        operator("{\"message\": \"This device is blocked. Contact your provider.\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.waitFor("the block", () -> TestApp.context().getSharedPreferences("dorrorio_lite_admin", 0).getBoolean("blocked", false));
        Intent started = shadowOf(splash.getApplication()).getNextStartedActivity();
        assertEquals(BlockedActivity.class.getName(), started.getComponent().getClassName());
        Activity blocked = next(splash);
        assertTrue(blocked instanceof BlockedActivity);
        assertTrue(TestApp.texts(blocked).contains("Access blocked"));
        assertTrue(TestApp.texts(blocked).contains("This device is blocked. Contact your provider."));

        // Empties the queue of started intents so the one peeked below can only come from the
        // lifted block.
        while (shadowOf(blocked.getApplication()).getNextStartedActivity() != null) {
            // the blocked screen asked for again by the heartbeat after the registration
        }
        // An empty state lifts the block; the app then starts SplashActivity again.
        operator("{}");
        nextHeartbeat();
        TestApp.waitFor("the lifted block", () -> shadowOf(blocked.getApplication()).peekNextStartedActivity() != null);
        Intent launcher = shadowOf(blocked.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
    }

    @Test
    public void pushIsShownOnceAndAcknowledged() throws Exception {
        // The push shows as one toast in the form "title: body".
        operator("{\"push\": {\"title\": \"Maintenance\", \"body\": \"Service pauses tonight at 02:00\"}}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.waitFor("the push", () -> "Maintenance: Service pauses tonight at 02:00".equals(ShadowToast.getTextOfLatestToast()));
        // Toast count after the push, compared once a second heartbeat has read the same push
        // again.
        int shown = ShadowToast.shownToastCount();

        // The push stays in the operator's state; the next heartbeat (seen by its nav flag) brings it no more.
        operator("{\"push\": {\"title\": \"Maintenance\", \"body\": \"Service pauses tonight at 02:00\"}, \"nav\": {\"movies\": true}}");
        // The new nav flag in the state marks that the second heartbeat has been handled before
        // the count is checked.
        nextHeartbeat();
        TestApp.waitFor("the next heartbeat", () -> "{\"movies\":true}".equals(
                TestApp.context().getSharedPreferences("dorrorio_lite_admin", 0).getString("nav", null)));
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void updateOfferOffersLaterOnlyWhenNotForced() throws Exception {
        // %s takes the force flag, so the same offer is sent first as optional and then as forced.
        String offer = "{\"update\": {\"var\": \"lite_android_tv\", \"v\": \"1.0.45\", \"avail\": true, \"force\": %s, \"msg\": \"New version\","
                + " \"notes\": \"Fixes\", \"url\": \"https://updates.example/app.apk\"}}";
        operator(String.format(offer, "false"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The offered version is stored as update_latest; the dialog is checked only after next
        // has built the following screen.
        TestApp.waitFor("the update offer", () -> "1.0.45".equals(
                TestApp.context().getSharedPreferences("dorrorio_lite_admin", 0).getString("update_latest", null)));
        next(splash);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update available: 1.0.45", shadowOf(dialog).getTitle().toString());
        // The message joins msg and notes with a blank line.
        assertEquals("New version\n\nFixes", shadowOf(dialog).getMessage().toString());
        assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Later must dismiss the dialog.
        TestApp.waitFor("Later", () -> !dialog.isShowing());

        operator(String.format(offer, "true"));
        nextHeartbeat();
        // Waits for a showing dialog other than the dismissed one, raised by the heartbeat that
        // reads the forced offer.
        TestApp.waitFor("the forced update", () -> ShadowAlertDialog.getLatestAlertDialog() != dialog
                && ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update available: 1.0.45", shadowOf(forced).getTitle().toString());
        // A forced update hides Later and cannot be cancelled.
        assertEquals(View.GONE, forced.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
    }

    @Test
    public void aiProvisioningIsRefusedAndSettingsSaysSo() throws Exception {
        // No splash here: the Online AI row stays off before and after asking the server, which
        // refuses with a toast.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsPage page = SettingsTest.settings(main);
        assertEquals("OFF \u2014 Premium feature, not available on this device  (OK to check again)", SettingsTest.sub(page, "Online AI"));
        SettingsTest.click(page, "Online AI");
        assertEquals("Checking with the server…", ShadowToast.getTextOfLatestToast());
        TestApp.waitFor("the answer", () -> "Online AI is not enabled for this device by your provider.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("OFF \u2014 Premium feature, not available on this device  (OK to check again)", SettingsTest.sub(page, "Online AI"));
    }

    private void operator(String json) throws IOException {
        // Rewrites the whole state file as UTF-8; requests after this are answered from the new
        // content.
        Files.write(state.toPath(), json.getBytes("UTF-8"));
    }

    /** Lets the app's requests in flight end, then runs the next heartbeat (every 30 s). */
    private static void nextHeartbeat() {
        // Waits until no thread is named "http-call", so a request in flight ends before the clock
        // jumps and does not mix with the next heartbeat.
        TestApp.waitFor("the requests in flight", () -> {
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals("http-call")) {
                    return false;
                }
            }
            return true;
        });
        // Moves the main looper's clock on 30 s, running the heartbeat due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    /** The screen that the splash routes to after its 2.2 s. */
    private static Activity next(SplashActivity splash) throws ClassNotFoundException {
        // 2.3 s is past the 2.2 s delay, so the splash has started its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // The started intent's class is loaded by name and the activity built with that same
        // intent, so its extras reach the new screen.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        return screen.setup().get();
    }

    /** The rail button of a section (its content description is the section's title). */
    private static View rail(MainActivity main, String title) {
        ArrayList<View> found = new ArrayList<>();
        // Only content descriptions are searched; exactly one view must carry the title.
        main.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, found.size());
        return found.get(0);
    }
}
