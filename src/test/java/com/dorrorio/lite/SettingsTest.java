/*
 * Tests the Settings page of a signed-in MainActivity by opening section 9, finding rows by title
 * in the page's RecyclerView, and clicking them or reading their second line. The checks cover
 * cycling the playback settings stored in the settings preferences, refreshing the XMLTV guide,
 * refusing a non-HTTP custom guide URL, and retrying a failed new guide URL. They also cover
 * clearing the cache versus a full reset, the account connection test, and the device, licence and
 * gateway rows. The package-visible helpers click, sub and row all rest on item, which scrolls and
 * lays out the list so that the wanted row has a bound view holder.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dorrorio.lite.ui.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.Credentials;
import unnamed.EpgStore;
import unnamed.FavItem;
import unnamed.FavoritesStore;
import unnamed.HiddenIdStore;
import unnamed.ImageLoader;
import unnamed.Playlist;
import unnamed.PrefStore;
import unnamed.SettingsPage;

/** Settings (MainActivity.showTab 9, open to free users): playback, guide source, cache, connection, device rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void playbackRowsChangeTheSettings() throws Exception {
        TestApp.signedIn();
        SettingsPage page = settings(Robolectric.buildActivity(MainActivity.class).setup().get());
        SharedPreferences stored = TestApp.context().getSharedPreferences("dorrorio_lite_settings", 0);

        // The buffer steps on each click. From the 30 s shown, one click stores 60000 ms and the
        // next wraps round to 15000 ms, which the row then shows as 15s.
        assertTrue(sub(page, "Buffer").startsWith("30s"));
        click(page, "Buffer");
        assertEquals(60000, stored.getInt("buffer", 0));
        click(page, "Buffer");
        assertEquals(15000, stored.getInt("buffer", 0));
        assertTrue(sub(page, "Buffer").startsWith("15s"));

        click(page, "VOD player");
        // One click stores exo, and two more clicks bring the value back to auto.
        assertEquals("exo", stored.getString("vod_player", null));
        assertTrue(sub(page, "VOD player").startsWith("ExoPlayer only"));
        click(page, "VOD player");
        click(page, "VOD player");
        assertEquals("auto", stored.getString("vod_player", null));

        assertEquals("Fit", sub(page, "Aspect"));
        click(page, "Aspect");
        // Aspect is stored as a number: Fit is shown first, and one click stores 1 and shows Zoom.
        assertEquals(1, stored.getInt("resize", -1));
        assertEquals("Zoom", sub(page, "Aspect"));
    }

    @Test
    public void refreshGuideLoadsTheProvidersProgrammesAndRefusesANonHttpUrl() throws Exception {
        TestApp.signedIn();
        SettingsPage page = settings(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The main screen loads the guide once on start; the refresh waits for it to end.
        TestApp.waitFor("the guide load on start", () -> {
            page.clearRows();
            return sub(page, "TV guide").contains("programmes") && !EpgStore.updating.get();
        });

        click(page, "TV guide");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("TV guide (XMLTV)", shadowOf(dialog).getTitle().toString());
        // Item 0 refreshes the guide from the provider; item 1 opens the custom URL form, as used
        // further down.
        shadowOf(dialog).clickOnItem(0);
        assertEquals("Updating guide…", ShadowToast.getTextOfLatestToast());
        TestApp.waitFor("the guide update", () -> "Guide updated".equals(ShadowToast.getTextOfLatestToast()));
        // Anchored at the end of the subtitle, the pattern captures the count and requires the
        // update to be fresh.
        Matcher status = Pattern.compile("(\\d+) programmes, updated 0 min ago$").matcher(sub(page, "TV guide"));
        assertTrue(sub(page, "TV guide"), status.find());
        // xmltv.php has a programme every 30 min on each channel; the app keeps those ending 2 h ago or later
        // up to 48 h ahead: 101 slots, or 100 when the server's and the app's clocks fall on either side of a slot edge.
        int channels = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/standin/provider.json")), "UTF-8"))
                .getJSONArray("channels").length();
        int programmes = Integer.parseInt(status.group(1));
        assertTrue(status.group(), programmes == channels * 101 || programmes == channels * 100);

        click(page, "TV guide");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog custom = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Custom XMLTV URL", shadowOf(custom).getTitle().toString());
        ((EditText) shadowOf(custom).getView()).setText("ftp://guides.example/guide.xml");
        custom.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The condition already holds, so only the looper work inside waitFor matters here: the
        // result of the button click lands before the toast is read.
        TestApp.waitFor("the dialog's button", () -> true);
        assertEquals("URL must start with http:// or https://", ShadowToast.getTextOfLatestToast());
        // The refused URL leaves the guide preferences with no keys at all.
        assertEquals(Collections.emptyMap(), TestApp.context().getSharedPreferences("dorrorio_lite_epg", 0).getAll());
    }

    @Test
    public void aNewGuideUrlThatFailedIsTriedAgainOnTheNextRefresh() throws Exception {
        Credentials account = TestApp.signedIn();
        Playlist playlist = new PrefStore(TestApp.context(), 2).active();
        // refreshGuide returns null when it succeeds and an error text when it fails, as the
        // assertions here use it.
        assertNull(EpgStore.instance.refreshGuide(playlist, false));
        // The custom URL points at a guide.xml path on the account's own server, and the refresh
        // from it fails.
        EpgStore.saveCustomUrl(playlist.id, account.server + "/guide.xml");
        String failed = EpgStore.instance.refreshGuide(playlist, false);
        assertTrue(failed, failed.startsWith("Guide update failed"));
        // The guide loaded from the old URL is not taken for a fresh one from the new URL.
        assertEquals(failed, EpgStore.instance.refreshGuide(playlist, false));
    }

    @Test
    public void clearCacheKeepsFavouritesAndResetClearsThem() throws Exception {
        TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context app = TestApp.context();
        // A poster file, resume and continue-watching entries, a favourite and a hidden id are
        // seeded, so that the two actions can be told apart by what survives each one.
        File image = new File(ImageLoader.cacheDir, "poster");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        app.getSharedPreferences("dorrorio_lite_resume", 0).edit().putLong("movie:1001", 60000).commit();
        app.getSharedPreferences("dorrorio_lite_continue", 0).edit().putString("list", "[]").commit();
        new FavoritesStore(app).addFavorite(new FavItem("live", "101", "News One", "", "1"));
        new HiddenIdStore(app).prefs.edit().putStringSet("ids", Collections.singleton("202")).commit();
        SettingsPage page = settings(main);

        // Clear cache removes the image file and empties the resume and continue-watching
        // preferences, but the live favourite stays.
        click(page, "Clear cache");
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
        assertFalse(image.exists());
        assertTrue(app.getSharedPreferences("dorrorio_lite_resume", 0).getAll().isEmpty());
        assertTrue(app.getSharedPreferences("dorrorio_lite_continue", 0).getAll().isEmpty());
        assertEquals(1, new FavoritesStore(app).getFavoritesByKind("live").size());

        // Reset goes further and also removes the favourites and the hidden ids.
        click(page, "Reset");
        assertEquals("Reset", ShadowToast.getTextOfLatestToast());
        assertTrue(new FavoritesStore(app).getFavoritesByKind("live").isEmpty());
        assertTrue(new HiddenIdStore(app).getHiddenIds().isEmpty());
    }

    @Test
    public void connectionTestChecksTheAccount() throws Exception {
        Credentials account = TestApp.signedIn();
        SettingsPage page = settings(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(page, "Connection test");
        assertEquals("Testing…", ShadowToast.getTextOfLatestToast());
        assertEquals("Server reachable and account valid\nAccount status: Active", connectionTestResult());

        // The same server and user are saved with a wrong password. A fresh main screen and
        // settings page are built after the change.
        new PrefStore(TestApp.context(), 2).saveXtream(new Credentials(account.server, account.username, "wrong"), "", false);
        page = settings(Robolectric.buildActivity(MainActivity.class).setup().get());
        click(page, "Connection test");
        assertEquals("Server reachable, but it refused the username or password", connectionTestResult());
    }

    @Test
    public void deviceLicenceAndGatewayRowsShowTheFreePlan() throws Exception {
        TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsPage page = settings(main);
        // The device ID is passed as the failure message, so a mismatch prints the actual text.
        assertTrue(sub(page, "Device ID"), sub(page, "Device ID").matches("ID [0-9a-f]{64}"));
        click(page, "Device ID");
        assertEquals("Quote this ID to your provider", ShadowToast.getTextOfLatestToast());

        assertEquals("free", sub(page, "Licence"));
        click(page, "Licence");
        // The checkout intent is read from the application's shadow, not the activity's, because
        // that is where it is queued.
        Intent checkout = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("https://shop.example/product/tv-plan/", checkout.getDataString());

        assertEquals("Not checked yet", sub(page, "Gateway"));
        click(page, "Gateway");
        assertEquals("Checking gateway…", ShadowToast.getTextOfLatestToast());
        LiteApp app = (LiteApp) main.getApplication();
        // The status begins with Checking while the check runs, and the wait ends once it holds
        // the outcome.
        TestApp.waitFor("the gateway check", () -> !app.gatewayStatus.startsWith("Checking"));
        // Leaving for section 1 first means settings() must wait for a new SettingsPage, and that
        // page's gateway row reads the finished status.
        main.selectSection(1);
        assertEquals("Not verified: the gateway is unreachable or refused this device", sub(settings(main), "Gateway"));
    }

    private static String connectionTestResult() {
        // The latest dialog may be an older one, so the wait needs a showing dialog titled
        // Connection test. The dismissal below makes sure a second call in the same test cannot
        // match the first dialog.
        TestApp.waitFor("the connection test", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing() && "Connection test".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        dialog.dismiss();
        return message;
    }

    /** Opens Settings as its rail button does (MainActivity.showTab 9). */
    static SettingsPage settings(MainActivity main) {
        // If the current screen is already a SettingsPage, the wait ends at once with that page.
        main.selectSection(9);
        TestApp.waitFor("settings", () -> main.currentScreen instanceof SettingsPage);
        return (SettingsPage) main.currentScreen;
    }

    /** Clicks the settings row with this title. */
    static void click(SettingsPage page, String title) {
        row(page, title).performClick();
        // As with the dialog button, the condition is true at once, so only the pending work run
        // by waitFor matters.
        TestApp.waitFor("the row's action", () -> true);
    }

    /** The second line of the settings row with this title, as the rows show it now. */
    static String sub(SettingsPage page, String title) {
        // Child index 1 is read as the subtitle, so every sub call depends on the row keeping its
        // text views in this order.
        return ((TextView) row(page, title).getChildAt(1)).getText().toString();
    }

    /** The settings row with this title, scrolled into view and bound. */
    static LinearLayout row(SettingsPage page, String title) {
        return (LinearLayout) item(page.list, title);
    }

    /** The list's first row that shows exactly this text, scrolled into view and bound. */
    static View item(RecyclerView list, String text) {
        // RecyclerView binds only the rows on screen. Each position is therefore scrolled to, and
        // the list is measured and laid out again at its current size before its holder is asked
        // for.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A null holder means the row is still unbound, and the search moves on to the next
            // position.
            if (holder != null && TestApp.texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        // If no row matches by the end of the list, the test fails with the missing title.
        throw new AssertionError("No row " + text);
    }
}

