/*
 * Opens the guide screen once EpgStore has loaded xmltv.php, and drives it with key events on the
 * channel grid. The first test checks the channel order and the header, the selected programme's
 * title and times, and the menus for a programme under way and one ahead. It also checks that a
 * reminder and a recording each arm an alarm, and that the recording is stored. The second test
 * checks the group selector. Before each test, the setup waits away from a 30-minute boundary and
 * clears the static last group and channel. draw() and the wait after each key press give the
 * grid's asynchronous work time to finish before asserting.
 */
package com.dorrorio.lite;

import static com.dorrorio.lite.LiveTvTest.NEWS_ONE;
import static com.dorrorio.lite.LiveTvTest.WORLD_NEWS;
import static com.dorrorio.lite.LiveTvTest.onNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import com.dorrorio.lite.ui.MainActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppState;
import unnamed.ChannelItem;
import unnamed.Credentials;
import unnamed.EpgStore;
import unnamed.GuideScreenController;
import unnamed.PrefStore;

/** The TV guide (rail 🗓, premium), built from behind the gate as MainActivity.showTab builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class GuideTest {
    @Before
    public void noGroupOrChannelOpenedBefore() throws InterruptedException {
        // Called first so that the slot computed in the test stays the programme that the guide
        // treats as on now.
        LiveTvTest.awayFromSlotChange();
        // The guide opens the group and channel last used (process-wide); start from none.
        AppState.lastGroupId = "";
        AppState.lastChannelId = "";
    }

    @Test
    public void gridMenuReminderAndRecording() throws Exception {
        MainActivity main = openGuide();
        GuideScreenController guide = (GuideScreenController) main.currentScreen;
        TestApp.waitFor("the channels", () -> !guide.channelGrid.getChannels().isEmpty());
        // The header shows the selected group after the selector arrow. All channels is used
        // because the static group was cleared.
        assertEquals("\u25be  All channels", guide.loadingView.getText().toString());
        // The pattern accepts any programme count, but the update time must be 0 minutes ago.
        assertTrue(guide.channelCountView.getText().toString().matches("\\d+ programmes, updated 0 min ago"));
        assertEquals(List.of("News One", "World News 24", "City News Live", "Sport Arena", "Motor TV", "Kids Fun", "Late Night Lounge"),
                names(guide.channelGrid.getChannels()));

        // The selected cell is the programme on now; its times and channel show below the grid.
        long now = System.currentTimeMillis() / 1000;
        // Start of the current half hour. For example, now = 5000 gives 5000 - 1400 = 3600.
        long slot = now - now % 1800;
        // Drawing makes the grid ask for the programmes of its visible rows, so the selected
        // cell's title can fill in.
        draw(main);
        TestApp.waitFor("News One's programme", () -> guide.titleView.getText().toString().equals(onNow(NEWS_ONE, 0)));
        // The text below the grid starts with the times, " · ", the channel name and a newline.
        assertTrue(guide.descriptionView.getText().toString().startsWith(times(slot) + "  \u00b7  News One\n"));
        // Down moves the selection to the next channel, World News 24.
        press(guide, KeyEvent.KEYCODE_DPAD_DOWN);
        draw(main);
        TestApp.waitFor("World News 24's programme", () -> guide.titleView.getText().toString().equals(onNow(WORLD_NEWS, 0)));

        // A programme under way can be watched or recorded, not reminded of.
        press(guide, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(List.of("Watch World News 24", "Record"), menu());
        // Dismissed so that the next getLatestDialog returns the next menu.
        ShadowDialog.getLatestDialog().dismiss();

        // The one after next (a minute before it is always ahead): "Remind me" arms an alarm a minute before it starts.
        press(guide, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(guide, KeyEvent.KEYCODE_DPAD_RIGHT);
        // Two presses of Right land on programme index 2 of that channel.
        assertEquals(onNow(WORLD_NEWS, 2), guide.titleView.getText().toString());
        press(guide, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(List.of("Watch World News 24", "Remind me (1 minute before)", "Record"), menu());
        // Item 1 is "Remind me (1 minute before)".
        choose(1);
        assertEquals("Reminder set (1 minute before it starts)", ShadowToast.getTextOfLatestToast());
        // Two half hours after the current slot. For example, slot 3600 gives start 7200.
        long start = slot + 3600;
        ShadowAlarmManager.ScheduledAlarm reminder = alarm("com.dorrorio.lite.REMIND");
        // The alarm fires one minute (60000 ms) before the start. For start 7200, that is
        // 7,140,000.
        assertEquals(start * 1000 - 60000, reminder.getTriggerAtMs());
        // The reminder's id ends with the channel id and the start in seconds, each after a "|".
        assertTrue(shadowOf(reminder.operation).getSavedIntent().getStringExtra("id").endsWith("|102|" + start));

        // "Record" keeps a scheduled entry from a minute before to three minutes after, and arms its start.
        press(guide, KeyEvent.KEYCODE_DPAD_CENTER);
        // Once the reminder is set, the menu offers to remove it.
        assertEquals(List.of("Watch World News 24", "Remove reminder", "Record"), menu());
        // Item 2 is Record.
        choose(2);
        assertEquals("Scheduled (1 min before, 3 min after)", ShadowToast.getTextOfLatestToast());
        // Recordings are kept as a JSON array under "items" in the "dorrorio_lite_recordings"
        // preferences.
        JSONArray recordings = new JSONArray(main.getSharedPreferences("dorrorio_lite_recordings", 0).getString("items", "[]"));
        assertEquals(1, recordings.length());
        JSONObject recording = recordings.getJSONObject(0);
        assertEquals(List.of("World News 24", onNow(WORLD_NEWS, 2), "scheduled", "102"), Arrays.asList(recording.getString("channelName"),
                recording.getString("title"), recording.getString("status"), recording.getString("channelId")));
        assertEquals(start * 1000 - 60000, recording.getLong("startMs"));
        // The stop time is the programme's end plus three minutes. For start 7200, that is
        // 9,000,000 + 180,000 = 9,180,000.
        assertEquals((start + 1800) * 1000 + 180000, recording.getLong("stopMs"));
        // The recording alarm is armed for the stored startMs, one minute before the programme.
        assertEquals(start * 1000 - 60000, alarm("com.dorrorio.lite.RECORD").getTriggerAtMs());
        press(guide, KeyEvent.KEYCODE_DPAD_CENTER);
        // Once the programme is scheduled, Record becomes Cancel recording.
        assertEquals(List.of("Watch World News 24", "Remove reminder", "Cancel recording"), menu());
    }

    @Test
    public void groupSelectorKeepsTheGroupAndTheStatusGoesBesideIt() throws Exception {
        MainActivity main = openGuide();
        GuideScreenController guide = (GuideScreenController) main.currentScreen;
        TestApp.waitFor("the channels", () -> !guide.channelGrid.getChannels().isEmpty());
        // Clicking the header opens the "Group" list dialog.
        guide.loadingView.performClick();
        assertEquals("Group", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertEquals(List.of("\u2605 Favorites", "All channels", "News", "Sports", "Kids & Family", "Adult XXX"), menu());
        // Item 3 in the list is Sports.
        choose(3);
        TestApp.waitFor("the Sports channels", () -> names(guide.channelGrid.getChannels()).equals(List.of("Sport Arena", "Motor TV")));
        assertEquals("\u25be  Sports", guide.loadingView.getText().toString());
        assertTrue(guide.channelCountView.getText().toString().matches("\\d+ programmes, updated 0 min ago"));
        // Favorites with none stored: no channels, said beside the selector.
        guide.loadingView.performClick();
        // Item 0 is Favorites. No favourites are stored in this test.
        choose(0);
        TestApp.waitFor("the empty group", () -> guide.channelCountView.getText().toString().equals("No channels"));
        assertEquals("\u25be  \u2605 Favorites", guide.loadingView.getText().toString());
    }

    /** Signs in, loads the guide from xmltv.php and shows the guide screen as showTab(2) does. */
    private static MainActivity openGuide() throws Exception {
        Credentials account = TestApp.signedIn();
        // Polls until refreshGuide for the active entry of PrefStore list 2 returns null. Only
        // after that is the guide screen opened.
        TestApp.waitFor("the guide from xmltv.php",
                () -> EpgStore.instance.refreshGuide(new PrefStore(TestApp.context(), 2).active(), true) == null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.open(main, new GuideScreenController(main, account));
        return main;
    }

    /** Draws the screen, as the display does; the grid asks for the programmes of the rows it draws. */
    private static void draw(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        // Draws the whole window into a bitmap of the same size.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        TestApp.waitFor("the draw", () -> true);
    }

    private static void press(GuideScreenController guide, int key) {
        guide.channelGrid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        // Both halves of the key are sent, so the grid sees a full press. The wait afterwards lets
        // the effects of the press arrive.
        guide.channelGrid.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        TestApp.waitFor("the key", () -> true);
    }

    /** The items of the open list dialog. */
    private static List<String> menu() {
        List<String> items = new ArrayList<>();
        // Reads the items of the most recent AlertDialog, so the menu or group list must be the
        // last dialog opened.
        for (CharSequence item : shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getItems()) {
            items.add(item.toString());
        }
        return items;
    }

    private static void choose(int item) {
        // Clicks the item in the most recent dialog, then waits for what the choice does.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        TestApp.waitFor("the choice", () -> true);
    }

    /** The alarm set for the action. */
    private static ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        AlarmManager alarms = (AlarmManager) TestApp.context().getSystemService(Context.ALARM_SERVICE);
        // Returns the first scheduled alarm whose saved intent has the action. If there is none,
        // it fails with an AssertionError.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        throw new AssertionError("No alarm for " + action);
    }

    private static List<String> names(List<ChannelItem> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelItem channel : channels) {
            names.add(channel.name);
        }
        return names;
    }

    /** "h:mm a - h:mm a" of the half hour that starts at the slot. */
    private static String times(long slot) {
        // Uses the default locale and time zone, like the formatted time compared against it. For
        // example, in an English UTC setting, slot 3600 gives "1:00 AM - 1:30 AM".
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.getDefault());
        return format.format(new Date(slot * 1000)) + " - " + format.format(new Date((slot + 1800) * 1000));
    }

}
