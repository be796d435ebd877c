/*
 * Checks the backup round trip on a signed-in MainActivity. A parental PIN is created, favourites
 * and hidden ids are written straight into their stores, then Create backup asks for the PIN, a
 * passphrase and a folder before writing one encrypted file. The stores are then changed, a wrong
 * passphrase is refused, and the right one restores the saved state and starts MainActivity again.
 * restore walks the Restore backup dialogs in their order: PIN, file, passphrase.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import com.dorrorio.lite.ui.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.FavItem;
import unnamed.FavoritesStore;
import unnamed.HiddenIdStore;
import unnamed.SettingsPage;

/** Backup: an encrypted file in the app's backup folder (PIN first), restored with its passphrase. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    @After
    public void forgetUnlock() {
        // Resets the parental unlock after the test, so the entered PIN does not carry over to
        // other tests.
        TestApp.relock();
    }

    @Test
    public void encryptedBackupRestoresFavouritesAndHiddenChannels() throws Exception {
        TestApp.signedIn();
        Context app = TestApp.context();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsPage page = SettingsTest.settings(main);
        ParentalTest.createPin(page, "1234");
        // Closes the dialog that PIN creation leaves open before the backup flow starts.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // As the channel menu keeps them (DialogClickHandler 4): the favourites store, the hidden ids.
        FavoritesStore favourites = new FavoritesStore(app);
        favourites.addFavorite(new FavItem("live", "101", "News One", "", "1"));
        favourites.addFavorite(new FavItem("live", "201", "Sport Arena", "", "2"));
        HiddenIdStore hidden = new HiddenIdStore(app);
        // The hidden ids go straight into the store's preferences under "ids"; 202 is hidden at
        // backup time.
        hidden.prefs.edit().putStringSet("ids", Collections.singleton("202")).apply();

        SettingsTest.click(page, "Create backup");
        assertEquals("Parental PIN required", ParentalTest.title());
        ParentalTest.enter("1234");
        assertEquals("Create backup", ParentalTest.title());
        ParentalTest.enter("harbour lights");
        assertEquals("Save backup to", ParentalTest.title());
        // Item 0 picks the first destination, the app's backups folder that the file check below
        // lists.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TestApp.waitFor("the backup", () -> "Backup saved".equals(ParentalTest.title()));
        File[] files = main.getExternalFilesDir("backups").listFiles();
        assertEquals(1, files.length);
        // The success message starts with the saved file's absolute path.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(files[0].getAbsolutePath()));
        String text = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
        // The file is JSON with a format marker, and no favourite name appears in it as plain
        // text.
        assertEquals("dorrorio-lite-backup-encrypted", new JSONObject(text).getString("format"));
        assertFalse(text.contains("News One"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Changed after the backup: one favourite dropped (the store toggles), another channel hidden.
        favourites.addFavorite(new FavItem("live", "101", "News One", "", "1"));
        // Now only 301 is hidden, so the restore has to bring back 202 and drop 301.
        hidden.prefs.edit().putStringSet("ids", Collections.singleton("301")).apply();
        // Leaves Settings and builds it again so the restore row counts the file now in the app
        // folder.
        main.selectSection(1);
        page = SettingsTest.settings(main);
        assertEquals("Restore from a backup file (1 in app folder)", SettingsTest.sub(page, "Restore backup"));

        // A wrong passphrase ends in a toast, and the right one can be tried next.
        restore(page, "wrong words");
        assertEquals("Wrong passphrase or damaged file", ShadowToast.getTextOfLatestToast());
        restore(page, "harbour lights");
        assertEquals("Restore backup", ParentalTest.title());
        // Confirms the restore, after which the app starts MainActivity again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor("the restore", () -> "Backup restored".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        List<String> ids = new ArrayList<>();
        for (FavItem favourite : new FavoritesStore(app).getFavoritesByKind("live")) {
            ids.add(favourite.id);
        }
        // 101 back before 201, and the hidden set reduced to 202, show the backup replaced the
        // current stores rather than merging with them.
        assertEquals(List.of("101", "201"), ids);
        assertEquals(Collections.singleton("202"), new HiddenIdStore(app).getHiddenIds());
    }

    /** Restore backup: the PIN, the file in the app folder, then its passphrase. */
    private static void restore(SettingsPage page, String passphrase) {
        SettingsTest.click(page, "Restore backup");
        ParentalTest.enter("1234");
        assertEquals("Restore backup", ParentalTest.title());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The condition is always true, so this wait ends at its first check before the passphrase
        // dialog is read.
        TestApp.waitFor("the file", () -> true);
        assertEquals("Encrypted backup", ParentalTest.title());
        ParentalTest.enter(passphrase);
    }
}
