/*
 * Drives one long scenario through the Settings playlists dialog and checks each step against the
 * playlist preferences, the app's files and the screens started. The steps depend on each other in
 * order: an M3U source added through LoginActivity becomes active, switching back to the account's
 * source restarts MainActivity, the M3U source, now inactive, is deleted, and logging out removes
 * the last source. Each new MainActivity is built from the intent the previous screen started. The
 * helpers read whichever AlertDialog Robolectric saw last, so a dialog must be opened before its
 * items are read or clicked.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import com.dorrorio.lite.ui.LoginActivity;
import com.dorrorio.lite.ui.MainActivity;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandIns;
import unnamed.Credentials;
import unnamed.FileUtils;

/** Settings › Playlists: add a second source (it becomes the active one), switch back, delete the added one, log out. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistsTest {
    /**
     * The store the playlists live in: "list" holds a JSON array of entries, each with an "id",
     * and "active" holds the id of the selected entry.
     */
    private final SharedPreferences playlists = TestApp.context().getSharedPreferences("dorrorio_lite_playlist", 0);

    @Test
    public void addSwitchDeleteAndLogOut() throws Exception {
        Credentials account = TestApp.signedIn();
        // Id the signed-in account's playlist is saved under, built from its server and user name.
        // Later asserts expect it back as the active id and as the one entry left.
        String xtreamId = FileUtils.buildId(account.server, account.username);

        // Add: the dialog's last item opens the login in adding mode; an M3U URL becomes the second, active source.
        MainActivity main = settings(null);
        // With only the account saved, the dialog lists it ticked as active, then the add item, so
        // index 1 is "Add playlist".
        List<String> items = openPlaylists(main);
        assertEquals(Arrays.asList("\u2713 Playlist 1", "\u2795 Add playlist"), items);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), add.getComponent().getClassName());
        // The login is built from the intent MainActivity started, so it runs with whatever that
        // intent carries; the "Add playlist" check on the form relies on this.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, add).setup().get();
        View form = login.getWindow().getDecorView();
        assertTrue(TestApp.shows(form, "Add playlist"));
        String url = StandIns.provider.base + "/get.php?username=tester&password=secret&type=m3u_plus&output=ts";
        // The M3U source's id is derived from its URL, and the same id names its downloaded file
        // further down.
        String m3uId = FileUtils.fileNameFor(url);
        SignInTest.edit(form, "M3U URL").setText(url);
        TestApp.find(form, "Load playlist").performClick();
        // The store is checked only once the login is finishing, after "Load playlist" has done
        // its work.
        TestApp.waitFor("the main screen", login::isFinishing);
        assertEquals(m3uId, playlists.getString("active", ""));
        assertEquals(2, new JSONArray(playlists.getString("list", "[]")).length());

        // The active source's menu only switches; the other one's switches or deletes.
        main = settings(shadowOf(login).getNextStartedActivity());
        assertTrue(TestApp.shows(main.content, "2 saved"));
        assertEquals(Arrays.asList("Playlist 1", "\u2713 Playlist 2", "\u2795 Add playlist"), openPlaylists(main));
        // Index 1 is now the active M3U source, whose menu has no delete item.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(Arrays.asList("Switch to this playlist"), dialogItems());
        // The item menu is dismissed and the playlists dialog reopened, because the helpers read
        // only the latest dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        openPlaylists(main);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(Arrays.asList("Switch to this playlist", "Delete playlist"), dialogItems());
        // Switching stores the account's id as active and finishes this screen, so the next part
        // builds a new one from the intent it started.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(xtreamId, playlists.getString("active", ""));
        assertTrue(main.isFinishing());

        // Delete the M3U source, now inactive: its entry and its file go.
        MainActivity switched = settings(shadowOf(main).getNextStartedActivity());
        assertEquals(Arrays.asList("\u2713 Playlist 1", "Playlist 2", "\u2795 Add playlist"), openPlaylists(switched));
        // The M3U source's file, named "m3u_" + id + ".m3u" in the files dir, must exist before
        // the delete so that its removal can be checked.
        File m3uFile = new File(switched.getFilesDir(), "m3u_" + m3uId + ".m3u");
        assertTrue(m3uFile.exists());
        // The first click opens Playlist 2's menu. The second picks its item 1, Delete, which only
        // an inactive source offers.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("Playlist deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(m3uFile.exists());
        JSONArray left = new JSONArray(playlists.getString("list", "[]"));
        assertEquals(1, left.length());
        assertEquals(xtreamId, left.getJSONObject(0).getString("id"));
        // The "saved" count is waited for instead of read at once.
        TestApp.waitFor("the count", () -> TestApp.shows(switched.content, "1 saved"));

        // Log out: Cancel keeps the source; confirming removes it and the main screen hands over to the login.
        clickRow(switched, "Sign out of this playlist and return to login");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString().startsWith("Log out of \""));
        // Cancel is the negative button. The store still has one entry afterwards, so cancelling
        // removed nothing.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets any work queued by the click run before the store is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, new JSONArray(playlists.getString("list", "[]")).length());
        clickRow(switched, "Sign out of this playlist and return to login");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", playlists.getString("list", ""));
        // The default "x" would fail this check if the key were missing, so passing proves
        // "active" was written as empty.
        assertEquals("", playlists.getString("active", "x"));
        // With no sources left, a fresh main screen started from the switched one hands over to
        // LoginActivity at once.
        MainActivity after = Robolectric.buildActivity(MainActivity.class, shadowOf(switched).getNextStartedActivity()).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(after).getNextStartedActivity().getComponent().getClassName());
    }

    /** The main screen (from the intent that started it) with Settings open, as its rail opens it. */
    private static MainActivity settings(Intent intent) {
        // A null intent builds MainActivity the plain way, as on a cold start; otherwise it runs
        // with the given intent.
        MainActivity main = (intent == null ? Robolectric.buildActivity(MainActivity.class)
                : Robolectric.buildActivity(MainActivity.class, intent)).setup().get();
        main.selectSection(9);
        // Returns only after the playlists row's text is shown, so callers can click that row
        // straight away.
        TestApp.waitFor("the settings", () -> TestApp.shows(main.content, "OK to switch / add / delete"));
        return main;
    }

    private static List<String> openPlaylists(MainActivity main) {
        clickRow(main, "OK to switch / add / delete");
        // Confirms that the click opened the dialog titled "Playlists" before its items are read.
        assertEquals("Playlists", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        return dialogItems();
    }

    private static List<String> dialogItems() {
        // The latest dialog is looked up again for each item, so the list describes whatever
        // dialog was opened last; call this only after the click that opens the wanted one.
        String[] items = new String[shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length];
        for (int i = 0; i < items.length; i++) {
            items[i] = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[i].toString();
        }
        return Arrays.asList(items);
    }

    /** Clicks the settings row showing the text. */
    private static void clickRow(MainActivity main, String text) {
        ((View) TestApp.find(main.content, text).getParent()).performClick();
    }
}
