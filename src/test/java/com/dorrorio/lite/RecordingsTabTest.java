/*
 * Drives RecordingsScreen inside MainActivity, using entries made through RecordingTest's helpers
 * and a reminder set with ReminderToggle. Rows are found by their text and clicked through their
 * parent view, and the menu each click opens is read from the latest dialog. The menu items depend
 * on the entry's state, and the tests check what each choice does to the entry, its file, the
 * reminder store and AlarmManager. The first test handles a done recording, a scheduled one and a
 * reminder in turn, so the list shrinks step by step; the second stops a recording while
 * RecordingService is still writing.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import com.dorrorio.lite.feature.RecordingService;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.PlayerActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppUtils;
import unnamed.ChannelItem;
import unnamed.Credentials;
import unnamed.FileUtils;
import unnamed.ProgramEntry;
import unnamed.RecordingEntry;
import unnamed.RecordingsKt;
import unnamed.RecordingsScreen;
import unnamed.ReminderToggle;

/**
 * The Recordings tab: it lists the recordings and reminders; a finished recording plays or is deleted with its
 * file, a running one stops and keeps its file, a scheduled one is cancelled, a reminder removed.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingsTabTest {
    @Test
    public void theTabListsRecordingsAndDeletesOneWithItsFile() throws Exception {
        Context c = TestApp.context();
        Credentials account = TestApp.signedIn();
        RecordingTest.freeSpace(c, 2048);
        long now = System.currentTimeMillis();
        FileUtils.scheduleRecording(c, account, RecordingTest.NEWS_ONE, "Morning Briefing", now, now + 3000);
        // A finished recording with a real file comes first, so the tab has something to play and
        // delete.
        RecordingEntry done = RecordingTest.record(c, RecordingsKt.ListCombiner(c).get(0).id);
        assertEquals("done", done.status);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChannelItem sports = new ChannelItem("201", "Sport Arena", "", "sportarena.st", 1, 2, "2");
        // One hour ahead, this recording stays "scheduled" for the rest of the test.
        FileUtils.scheduleRecording(c, account, sports, "Match Day Live", now + 3600000, now + 7200000);
        // A reminder set in the guide, listed below the recordings.
        new ReminderToggle(main, account, sports, new ProgramEntry("Goals Show", now / 1000 + 7200, now / 1000 + 9000, "")).toggleReminder();

        RecordingsScreen screen = TestApp.open(main, new RecordingsScreen(main));
        TestApp.waitFor("the recordings", () -> TestApp.shows(screen.root, "Match Day Live"));
        // The message prints every text on the screen if the done row is not found.
        assertTrue(TestApp.texts(screen.root).toString(), TestApp.shows(screen.root, "\u2714  News One - Morning Briefing"));
        assertTrue(TestApp.shows(screen.root, "\u23F0  Sport Arena - Match Day Live"));
        assertTrue(TestApp.shows(screen.root, "Done  \u00b7  "));

        // A finished recording plays its file.
        AlertDialog menu = click(screen, "Morning Briefing");
        assertArrayEquals(new CharSequence[]{"Play", "Delete"}, shadowOf(menu).getItems());
        shadowOf(menu).clickOnItem(0);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("file://" + done.file, play.getStringExtra("url"));

        // The menu is opened again and item 1, Delete, is picked.
        shadowOf(click(screen, "Morning Briefing")).clickOnItem(1);
        TestApp.waitFor("the deleted recording to leave the list", () -> !TestApp.shows(screen.root, "Morning Briefing"));
        assertFalse(new File(done.file).exists());
        // Deletion removes the entry outright, so the lookup returns null.
        assertNull(RecordingsKt.findRecording(c, done.id));

        // A scheduled one can only be cancelled: its entry and its alarm go.
        AlertDialog scheduled = click(screen, "Match Day Live");
        assertArrayEquals(new CharSequence[]{"Cancel recording"}, shadowOf(scheduled).getItems());
        shadowOf(scheduled).clickOnItem(0);
        // With both recordings gone, the empty header replaces the list.
        TestApp.waitFor("an empty list", () -> TestApp.shows(screen.root, "RECORDINGS - none yet"));
        assertTrue(RecordingsKt.ListCombiner(c).isEmpty());
        // Cancelling the recording left the reminder and its row in place.
        assertTrue(TestApp.shows(screen.root, "\uD83D\uDD14  Sport Arena - Goals Show"));
        assertTrue(TestApp.shows(screen.root, "Reminder  \u00b7  starts "));

        AlertDialog reminder = click(screen, "Goals Show");
        assertArrayEquals(new CharSequence[]{"Remove reminder"}, shadowOf(reminder).getItems());
        shadowOf(reminder).clickOnItem(0);
        TestApp.waitFor("no reminders", () -> TestApp.shows(screen.root, "REMINDERS - none"));
        assertTrue(AppUtils.loadReminders(c).isEmpty());
        // Once the reminder is removed, AlarmManager holds no alarm of any kind.
        assertTrue(shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
    }

    @Test
    public void aRunningRecordingStopsFromTheTabAndKeepsItsFile() throws Exception {
        Context c = TestApp.context();
        Credentials account = TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecordingTest.freeSpace(c, 2048);
        long now = System.currentTimeMillis();
        FileUtils.scheduleRecording(c, account, RecordingTest.NEWS_ONE, "Business Hour", now, now + 3600000);
        String id = RecordingsKt.ListCombiner(c).get(0).id;
        ServiceController<RecordingService> service = RecordingTest.startRecording(c, id);
        // More than zero bytes shows the service has started writing before the tab is opened.
        TestApp.waitFor("the recording to start", () -> RecordingsKt.findRecording(c, id).bytes > 0);

        RecordingsScreen screen = TestApp.open(main, new RecordingsScreen(main));
        TestApp.waitFor("the running recording", () -> TestApp.shows(screen.root, "\u25CF REC  News One - Business Hour"));
        AlertDialog menu = click(screen, "Business Hour");
        assertArrayEquals(new CharSequence[]{"Watch from start", "Stop recording (keep file)", "Stop and delete"}, shadowOf(menu).getItems());
        // Item 1 stops the recording and keeps the file written so far.
        shadowOf(menu).clickOnItem(1);
        TestApp.waitFor("the stopped recording", () -> TestApp.shows(screen.root, "\u2714  News One - Business Hour"));
        RecordingEntry done = RecordingsKt.findRecording(c, id);
        assertEquals("done", done.status);
        // The entry's byte count matches the file as it was when the recording was stopped.
        assertEquals(new File(done.file).length(), done.bytes);
        // Destroys the service this test started directly.
        service.destroy();
    }

    /** Clicks the row showing the text and returns the menu it opens. */
    private static AlertDialog click(RecordingsScreen screen, String text) {
        ((View) TestApp.find(screen.root, text).getParent()).performClick();
        // Recording rows open AlertDialog menus, so the latest dialog is cast and returned.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
