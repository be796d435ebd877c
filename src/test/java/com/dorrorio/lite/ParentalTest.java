/*
 * Takes the parental PIN from creation in Settings to the locked Adult XXX group in Live TV. One
 * test creates a PIN through a create-then-confirm pair of dialogs and uses it to open the group.
 * The other test sends five wrong PINs and expects a timed lockout that refuses even the right
 * PIN. The helpers always act on the latest AlertDialog, so each enter call must follow the click
 * that opens the dialog it targets.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import com.dorrorio.lite.ui.MainActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.LiveTvPage;
import unnamed.SettingsPage;

/** Parental controls: a PIN made in Settings, asked for by a locked (adult) Live TV group. */
@RunWith(RobolectricTestRunner.class)
public class ParentalTest {
    @After
    public void forgetUnlockAndLockout() {
        // Each test leaves the adult group either unlocked or locked out, so the state is reset
        // after every test.
        TestApp.relock();
    }

    @Test
    public void pinIsCreatedAndOpensTheAdultGroup() throws Exception {
        TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingsPage page = SettingsTest.settings(main);
        // With no PIN saved, the row's subtitle prompts the user to create one.
        assertEquals("Not set - OK to create a PIN", SettingsTest.sub(page, "Parental controls"));

        SettingsTest.click(page, "Parental controls");
        assertEquals("Create a parental PIN", title());
        // Two digits are rejected with a toast, and the prompt asks for at least four.
        enter("12");
        assertEquals("PIN must be at least 4 digits", ShadowToast.getTextOfLatestToast());

        createPin(page, "1234");
        assertEquals("PIN saved", ShadowToast.getTextOfLatestToast());
        // Confirming opens the parental menu titled Parental controls, which must be dismissed
        // before the row is read again.
        assertEquals("Parental controls", title());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertEquals("ON - PIN protected", SettingsTest.sub(page, "Parental controls"));
        SharedPreferences stored = TestApp.context().getSharedPreferences("dorrorio_lite_parental", 0);
        // Only a value under "hash" is stored, and none of the stored values contains the raw
        // digits.
        assertNotNull(stored.getString("hash", null));
        assertFalse(stored.getAll().toString().contains("1234"));

        LiveTvPage live = liveTv(main);
        SettingsTest.item(live.groupList, "Adult XXX").performClick();
        assertEquals("Locked group - enter PIN", title());
        enter("1234");
        TestApp.waitFor("the adult group", () -> TestApp.shows(live.channelList, "Late Night Lounge"));
    }

    @Test
    public void wrongPinsAreRefusedAndFiveLockForAMinute() throws Exception {
        TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        createPin(SettingsTest.settings(main), "1234");
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        LiveTvPage live = liveTv(main);

        // Five wrong attempts in a row. The first four each toast Wrong PIN, and the fifth starts
        // the lockout.
        for (int i = 1; i <= 5; i++) {
            SettingsTest.item(live.groupList, "Adult XXX").performClick();
            enter("0000");
            if (i < 5) {
                assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
            }
        }
        // The remaining wait may read 59 or 60 seconds, depending on when the second ticks over
        // while the toast text is built.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("Too many wrong PINs. Wait (59|60) s"));
        SettingsTest.item(live.groupList, "Adult XXX").performClick();
        // During the lockout even the correct PIN gets the lockout message instead of opening the
        // group.
        enter("1234");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Too many wrong PINs"));
    }

    /** Creates the PIN through the Settings row: the new PIN, then its confirmation; leaves the parental menu open. */
    static void createPin(SettingsPage page, String pin) {
        SettingsTest.click(page, "Parental controls");
        enter(pin);
        assertEquals("Confirm PIN", title());
        enter(pin);
    }

    /** Live TV as its rail button opens it, once its groups are shown. */
    static LiveTvPage liveTv(MainActivity main) {
        // Section 1 is Live TV. Its groups load asynchronously, hence the wait that follows.
        main.selectSection(1);
        LiveTvPage live = (LiveTvPage) main.currentScreen;
        TestApp.waitFor("the Live TV groups", () -> TestApp.shows(live.groupList, "News"));
        return live;
    }

    static String title() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /** Types the text into the latest dialog's field and presses its positive button. */
    static void enter(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.waitFor("the dialog's button", () -> true);
    }
}
