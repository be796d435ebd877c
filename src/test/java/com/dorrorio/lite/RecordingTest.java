/*
 * Exercises the recording path from schedule to file. FileUtils.scheduleRecording stores an entry
 * and its RECORD alarm; startRecording hands that alarm's intent to AlarmReceiver and builds the
 * RecordingService it asked for; finish waits for the entry to settle and then destroys the
 * service. Each test first sets the free space StatFs reports, because a recording fails when too
 * little is free. Results are read back through RecordingsKt.findRecording and the file the entry
 * names, whose bytes are checked as 188-byte transport stream packets.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.sun.net.httpserver.HttpServer;
import com.dorrorio.lite.feature.AlarmReceiver;
import com.dorrorio.lite.feature.RecordingService;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowStatFs;
import standin.ProviderServer;
import standin.StandIns;
import unnamed.ChannelItem;
import unnamed.Credentials;
import unnamed.DorrorioTools;
import unnamed.FileUtils;
import unnamed.M3uPlaylists;
import unnamed.PlaylistUtils;
import unnamed.PrefStore;
import unnamed.RecordingEntry;
import unnamed.RecordingsKt;

/**
 * Recording: a scheduled recording's RECORD alarm reaches AlarmReceiver, which starts RecordingService;
 * the service records the provider's live stream (TS, or an HLS playlist's segments) into files/recordings.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /**
     * Channel shared with RecordingsTabTest. The tests schedule its recordings against the
     * signed-in account.
     */
    static final ChannelItem NEWS_ONE = new ChannelItem("101", "News One", "", "newsone.st", 1, 3, "1");

    @Test
    public void theRecordAlarmRecordsTheLiveStreamIntoAFile() throws Exception {
        Context c = TestApp.context();
        Credentials account = TestApp.signedIn();
        // 2048 MB is well above the 500 MB a recording needs, so space is not a cause of failure
        // here.
        freeSpace(c, 2048);
        long now = System.currentTimeMillis();
        // A null result means scheduling raised no warning; the overlap case further down returns
        // its warning text instead.
        assertNull(FileUtils.scheduleRecording(c, account, NEWS_ONE, "Morning Briefing", now, now + 3000));
        assertEquals("scheduled", RecordingsKt.ListCombiner(c).get(0).status);

        String id = RecordingsKt.ListCombiner(c).get(0).id;
        // The service is started directly rather than through record, so its foreground state can
        // be inspected while it is still recording.
        ServiceController<RecordingService> service = startRecording(c, id);
        // While it records, the service is in the foreground with its notification on the "recording" channel.
        Notification note = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(4711, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("recording", note.getChannelId());
        assertEquals("Recording 1 stream(s)", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(c.getSystemService(NotificationManager.class).getNotificationChannel("recording"));

        RecordingEntry done = finish(c, id, service);
        assertEquals("done", done.status);
        assertEquals("", done.note);
        File file = new File(done.file);
        assertEquals(new File(c.getFilesDir(), "recordings"), file.getParentFile());
        // The name joins the channel and the programme with underscores in place of spaces, then
        // eight digits, an underscore, four digits and ".ts".
        assertTrue(file.getName(), file.getName().matches("News_One_Morning_Briefing_\\d{8}_\\d{4}\\.ts"));
        // The stand-in's stream is whole 188-byte transport packets; the entry counts what the file holds.
        assertEquals(file.length(), done.bytes);
        // At least 1000 whole packets: 188000 bytes passes, while 188001 fails the remainder
        // check.
        assertTrue(done.bytes >= 188 * 1000 && done.bytes % 188 == 0);
        // 0x47 is the transport stream sync byte, so the file starts on a packet boundary.
        assertEquals(0x47, firstByte(file));
    }

    @Test
    public void anHlsChannelIsRecordedFromItsSegments() throws Exception {
        Context c = TestApp.context();
        // With output "m3u8", the channels in the downloaded playlist are HLS playlists rather
        // than direct TS streams.
        Credentials playlist = m3uSignedIn("m3u8");
        freeSpace(c, 2048);
        ChannelItem worldNews = null;
        // Scans the whole live list and keeps the channel named World News 24.
        for (ChannelItem channel : DorrorioTools.getLiveStreams(playlist, null)) {
            if (channel.name.equals("World News 24")) {
                worldNews = channel;
            }
        }
        long now = System.currentTimeMillis();
        FileUtils.scheduleRecording(c, playlist, worldNews, "Headlines", now, now + 3000);

        RecordingEntry done = record(c, RecordingsKt.ListCombiner(c).get(0).id);
        assertEquals("done", done.status);
        File file = new File(done.file);
        assertTrue(file.getName().startsWith("World_News_24_Headlines_"));
        // The segments' packets are in the file, not the playlist's text.
        assertEquals(file.length(), done.bytes);
        // Whole packets with a leading sync byte show that the segments' bytes were written, not
        // the playlist text.
        assertTrue(done.bytes > 0 && done.bytes % 188 == 0);
        assertEquals(0x47, firstByte(file));
    }

    @Test
    public void aSegmentCutOffMidwayIsWrittenOnceWhenFetchedAgain() throws Exception {
        // A small HLS source whose second segment's connection drops after one of its two packets, the first time.
        AtomicInteger tries = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is then read back to build the base
        // address.
        HttpServer source = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + source.getAddress().getPort();
        source.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // "/list.m3u" answers with an M3U listing one channel at "/pier.m3u8". That playlist
            // names two one-second segments and ends with ENDLIST. Every other path, seg0.ts and
            // seg1.ts included, gets 376 zero bytes, which is two 188-byte packets.
            byte[] body = path.equals("/list.m3u") ? ("#EXTM3U\n#EXTINF:-1,Pier Cam\n" + base + "/pier.m3u8\n").getBytes()
                    : path.equals("/pier.m3u8") ? "#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXTINF:1,\nseg0.ts\n#EXTINF:1,\nseg1.ts\n#EXT-X-ENDLIST\n".getBytes()
                    : new byte[376];
            // tries counts only requests for seg1, and only the first of them is cut.
            boolean cut = path.equals("/seg1.ts") && tries.incrementAndGet() == 1;
            // A length of 0 asks HttpServer for a chunked body, so the 188 flushed bytes reach the
            // client before the body is finished.
            exchange.sendResponseHeaders(200, cut ? 0 : body.length);
            exchange.getResponseBody().write(body, 0, cut ? 188 : body.length);
            if (cut) {
                exchange.getResponseBody().flush();
                // The throw ends the exchange without completing the body, so the client loses the
                // connection partway through seg1.
                throw new IOException("connection lost");
            }
            exchange.close();
        });
        source.start();
        try {
            Context c = TestApp.context();
            Credentials playlist = m3uSignedInAt(base + "/list.m3u");
            freeSpace(c, 2048);
            long now = System.currentTimeMillis();
            FileUtils.scheduleRecording(c, playlist, DorrorioTools.getLiveStreams(playlist, null).get(0), "Harbour", now, now + 15000);

            RecordingEntry done = record(c, RecordingsKt.ListCombiner(c).get(0).id);
            // Two requests for seg1: the cut one and the one fetched again.
            assertEquals(2, tries.get());
            // 376 from seg0 plus 376 from the full refetch of seg1 gives 752. Keeping the 188
            // cut-off bytes as well would have given 940.
            assertEquals("both segments, without the cut-off part", 752, new File(done.file).length());
            assertEquals(752, done.bytes);
        } finally {
            // stop(0) sits in finally so the server is shut down even when an assertion fails.
            source.stop(0);
        }
    }

    @Test
    public void aRecordingThatCannotRunFailsWithItsReason() throws Exception {
        Context c = TestApp.context();
        Credentials account = TestApp.signedIn();
        long now = System.currentTimeMillis();
        // 300 MB is under the 500 MB a recording needs, so the first recording fails on space.
        freeSpace(c, 300);
        FileUtils.scheduleRecording(c, account, NEWS_ONE, "Business Hour", now, now + 3600000);
        // A second recording in the same hour is kept, with the warning the guide shows.
        assertEquals("Overlaps another recording - many providers allow only 1-2 streams at once",
                FileUtils.scheduleRecording(c, account, NEWS_ONE, "World Report", now + 1800000, now + 5400000));
        // Index 0 is Business Hour. It fails before any file is made, so its file stays "".
        RecordingEntry noSpace = record(c, RecordingsKt.ListCombiner(c).get(0).id);
        assertEquals("failed", noSpace.status);
        assertEquals("Not enough free space (need 500 MB)", noSpace.note);
        assertEquals("", noSpace.file);

        freeSpace(c, 2048);
        // Space is restored so that this recording, whose window ended a second ago, fails only on
        // its timing. It is the third entry, at index 2.
        FileUtils.scheduleRecording(c, account, NEWS_ONE, "Weather Watch", now - 60000, now - 1000);
        RecordingEntry late = record(c, RecordingsKt.ListCombiner(c).get(2).id);
        assertEquals("failed", late.status);
        assertEquals("Recording window already over", late.note);

        // The user deleted the playlist the recording belongs to.
        new PrefStore(c, 2).remove(FileUtils.buildId(account.server, account.username));
        RecordingEntry orphan = record(c, RecordingsKt.ListCombiner(c).get(1).id);
        assertEquals("failed", orphan.status);
        assertEquals("Playlist no longer exists", orphan.note);
        String[] files = new File(c.getFilesDir(), "recordings").list();
        // None of the three failures left a file. list() returns null if the directory was never
        // created, so both outcomes pass.
        assertTrue(files == null || files.length == 0);
    }

    /** Tells StatFs that the app's storage has this many MB free. */
    static void freeSpace(Context c, int megabytes) {
        // Blocks per MB is 1048576 / BLOCK_SIZE; with 4096-byte blocks, for example, 2048 MB is
        // 2048 × 256 = 524288 blocks. The total is registered as twice the free and available
        // counts.
        int blocks = megabytes * (1024 * 1024 / ShadowStatFs.BLOCK_SIZE);
        ShadowStatFs.registerStats(c.getFilesDir(), blocks * 2, blocks, blocks);
    }

    /**
     * Fires the RECORD alarm of the recording with this id as the system would, runs the service AlarmReceiver
     * starts, and returns the entry once the service has finished with it.
     */
    static RecordingEntry record(Context c, String id) {
        return finish(c, id, startRecording(c, id));
    }

    private static RecordingEntry finish(Context c, String id, ServiceController<RecordingService> service) {
        // Done only when the status has left "scheduled" and "recording" and the service has no
        // sessions left, so nothing is still writing when the service is destroyed.
        TestApp.waitFor("the recording to end", () -> {
            String status = RecordingsKt.findRecording(c, id).status;
            return !status.equals("scheduled") && !status.equals("recording") && service.get().sessions.isEmpty();
        });
        service.destroy();
        // The entry is read again after destroy, so callers see the state the service left behind.
        return RecordingsKt.findRecording(c, id);
    }

    /** Fires the RECORD alarm of the recording with this id and starts the service that AlarmReceiver asks for. */
    static ServiceController<RecordingService> startRecording(Context c, String id) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) c.getSystemService(Context.ALARM_SERVICE));
        Intent alarm = null;
        // Of all scheduled alarms, the last one whose saved intent carries this id in its "id"
        // extra is kept.
        for (ShadowAlarmManager.ScheduledAlarm scheduled : alarms.getScheduledAlarms()) {
            Intent sent = shadowOf(scheduled.operation).getSavedIntent();
            if (id.equals(sent.getStringExtra("id"))) {
                alarm = sent;
            }
        }
        // The receiver is called directly with the alarm's intent, so it runs at once instead of
        // waiting for the alarm time.
        new AlarmReceiver().onReceive(c, alarm);
        // Robolectric only records the service the receiver started; the checks confirm its class
        // and REC_START action before it is built.
        Intent start = shadowOf((Application) c).getNextStartedService();
        assertEquals(RecordingService.class.getName(), start.getComponent().getClassName());
        assertEquals("com.dorrorio.lite.REC_START", start.getAction());
        // Runs create and then startCommand with flags 0 and start id 1, the way a first start
        // would.
        return Robolectric.buildService(RecordingService.class, start).create().startCommand(0, 1);
    }

    /** A user past the disclaimer whose active playlist is the stand-in's M3U playlist (output ts or m3u8), saved as the login saves it. */
    static Credentials m3uSignedIn(String output) throws Exception {
        return m3uSignedInAt(StandIns.provider.base + "/get.php?username=" + ProviderServer.USER + "&password=" + ProviderServer.PASS
                + "&type=m3u_plus&output=" + output);
    }

    /** The same with the M3U playlist at this address. */
    static Credentials m3uSignedInAt(String raw) throws Exception {
        TestApp.signedIn();
        String id = FileUtils.fileNameFor(raw);
        // The M3U playlist is downloaded first, because its title comes from the download result.
        // The entry is then saved under the id derived from the URL.
        new PrefStore(TestApp.context(), 2).saveM3u(id, PlaylistUtils.titleFrom(raw), raw, M3uPlaylists.download(id, raw).title);
        // Returns whatever credentials the store now holds as active, so the tests use the same
        // lookup the app uses.
        return new PrefStore(TestApp.context(), 2).activeCredentials();
    }

    private static int firstByte(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            // read returns -1 for an empty file, which fails the callers' 0x47 check.
            return in.read();
        }
    }
}
