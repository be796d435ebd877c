/*
 * Drives the catch-up screen, first with a signed-in provider account and then with an M3U
 * playlist. The first test reads the channel list, opens News One, works out from the clock which
 * programme should be listed first, and checks the timeshift URL and title in the PlayerActivity
 * intent that a click starts. The second test checks the empty-state message for a playlist. Both
 * tests rely on TestApp.waitFor to let background loading finish before they assert anything.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.PlayerActivity;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandIns;
import unnamed.CatchUpScreen;
import unnamed.Credentials;

/**
 * Catch-up, against the stand-in provider: the channels with an archive, a channel's finished programmes
 * from get_simple_data_table, and a programme played from the provider's timeshift URL.
 */
@RunWith(RobolectricTestRunner.class)
public class CatchUpTest {
    // News One's shows in the stand-in's catalogue, one per 30-minute slot in turn, with their descriptions.
    private static final String[][] NEWS_ONE = {
            {"Morning Briefing", "The night's headlines and the day ahead."},
            {"Business Hour", "Markets, companies and the money in your pocket."},
            {"World Report", "Correspondents on the stories of the day."},
            {"Weather Watch", "The forecast for the week, region by region."}};

    @Test
    public void archiveChannelsListTheirFinishedProgrammesWhichPlayFromTheArchive() throws Exception {
        Credentials account = TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CatchUpScreen screen = TestApp.open(main, new CatchUpScreen(main, account));
        TestApp.waitFor("the catch-up channels", () -> TestApp.shows(screen.root, "Select a channel"));
        // Each channel row shows the name, two spaces and the archive length in days in brackets.
        assertTrue(TestApp.shows(screen.channelList, "News One  (3d)"));
        assertTrue(TestApp.shows(screen.channelList, "World News 24  (7d)"));
        assertTrue(TestApp.shows(screen.channelList, "Sport Arena  (2d)"));
        // Channels without an archive are left out.
        assertFalse(TestApp.shows(screen.channelList, "City News Live"));
        assertFalse(TestApp.shows(screen.channelList, "Motor TV"));

        // The clock is read both before and after the click. If a 30-minute boundary passes while
        // the programmes load, the expected slot can then come from either reading.
        long before = System.currentTimeMillis() / 1000;
        TestApp.find(screen.channelList, "News One").performClick();
        TestApp.waitFor("News One's programmes", () -> TestApp.shows(screen.root, "News One \u2014 OK to watch"));
        long after = System.currentTimeMillis() / 1000;
        // The latest programme first: the one of the 30-minute slot that ended last.
        TextView latest = (TextView) screen.programmeList.getChildAt(0);
        // Worked example: before = 7300 gives 7300 % 1800 = 100, so the slot is 7300 - 100 - 1800
        // = 5400. Then 5400 / 1800 = 3, and 3 % 4 = 3 picks "Weather Watch".
        long slot = lastFinishedSlot(before);
        // If the first row does not show the show for the earlier reading, a boundary has passed,
        // and the slot from the later reading is used instead.
        if (!latest.getText().toString().contains(NEWS_ONE[(int) (slot / 1800 % 4)][0])) {
            slot = lastFinishedSlot(after);
        }
        String[] show = NEWS_ONE[(int) (slot / 1800 % 4)];
        // The expected text has three spaces, the title, a newline and the description. The row's
        // full text is the failure message.
        assertTrue(latest.getText().toString(), latest.getText().toString().contains("   " + show[0] + "\n" + show[1]));

        latest.performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The start is formatted in UTC as yyyy-MM-dd:HH-mm. For example, slot 5400 gives
        // 1970-01-01:01-30.
        String start = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm").withZone(ZoneOffset.UTC).format(Instant.ofEpochSecond(slot));
        // The URL is built from the provider base, the fixed timeshift path with the account's
        // user and password and 30, the formatted start, and News One's stream id 101 with the .ts
        // extension.
        assertEquals(StandIns.provider.base + "/timeshift/tester/secret/30/" + start + "/101.ts", play.getStringExtra("url"));
        assertEquals("News One \u2014 " + show[0], play.getStringExtra("title"));
    }

    @Test
    public void aPlaylistWithoutArchiveSaysSo() throws Exception {
        // Signs in with an M3U playlist instead of the provider account, so no channel carries an
        // archive.
        Credentials playlist = RecordingTest.m3uSignedIn("ts");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CatchUpScreen screen = TestApp.open(main, new CatchUpScreen(main, playlist));
        TestApp.waitFor("the catch-up channels", () -> TestApp.shows(screen.root, "This playlist has no catch-up channels."));
        assertEquals(0, screen.channelAdapter.getItemCount());
    }

    /**
     * Returns the start of the half hour before the current one. For example, now = 3700 gives
     * 3700 - 100 - 1800 = 1800.
     */
    private static long lastFinishedSlot(long now) {
        return now - now % 1800 - 1800;
    }
}
