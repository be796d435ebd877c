/*
 * Runs a foreground service that records live streams into .ts files under the app's private
 * recordings folder. A start intent with the REC_START action and an id registers a
 * RecordingSession in sessions, schedules a task for the recording's stop time on the
 * single-thread timer, and hands a SwitchTask to the cached pool. recordStream is the capture
 * loop: it either copies a raw byte stream or repeatedly polls an HLS playlist and appends new
 * segments. The session's stopped flag and current call are shared by the capture thread,
 * updateProgress, the timer task and onDestroy, which stop a recording by setting the flag and
 * cancelling the call. Status changes go out through RecordingsKt.ReminderBridge.
 */
package com.dorrorio.lite.feature;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.StatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import unnamed.ResponseBody;
import unnamed.RecordingEntry;
import unnamed.ParsedPlaylist;
import unnamed.ForegroundHelper;
import unnamed.DispatchRunnable;
import unnamed.RecordingSession;
import unnamed.AbstractRecord;
import unnamed.Assertions;
import unnamed.StreamEndStatusMapper;
import unnamed.CharsetHolder;
import unnamed.ProgressEvent;
import unnamed.Credentials;
import unnamed.Intrinsics;
import unnamed.Pair2;
import unnamed.AiSuggestionHelper;
import unnamed.PrefStore;
import unnamed.StringUtils;
import unnamed.CertificatePins;
import unnamed.CaptureLambda;
import unnamed.HttpResponse;
import unnamed.RequestBuilder2;
import unnamed.TextUtils2;
import unnamed.SwitchTask;
import unnamed.ErrorEvent;
import unnamed.ByteArrayFormatter;
import unnamed.HttpClient;
import unnamed.DorrorioTools;
import unnamed.HttpCall;
import unnamed.Closeables;
import unnamed.LowSpaceFlag;
import unnamed.StallCounter;
import unnamed.ByteCounter;
import unnamed.RecordingsKt;
import unnamed.AppUtils;

public final class RecordingService extends Service {
    /**
     * Created in onCreate, which Android runs before any onStartCommand, so the schedule call
     * below always finds it set.
     */
    public ScheduledExecutorService timer;

    /**
     * Static, so it is visible beyond this instance; recordStream puts a session here only once
     * every precondition has passed.
     */
    public static final ConcurrentHashMap<String, RecordingSession> activeRecordings = new ConcurrentHashMap<>();
    /**
     * Keyed by recording id; its size feeds the notification text and its emptiness decides
     * whether stopIfIdle shuts the service down.
     */
    public final ConcurrentHashMap<String, RecordingSession> sessions = new ConcurrentHashMap<>();
    public final ExecutorService executor = Executors.newCachedThreadPool();

    @Override public IBinder onBind(Intent i) { return null; }

    @Override public void onCreate() {
        super.onCreate();
        timer = Executors.newSingleThreadScheduledExecutor();
    }

    public final void updateNotification() {
        int total = sessions.size();
        // Clamped to at least 1, so a call made while the map is still empty, as at the top of
        // onStartCommand, reads "Recording 1 stream(s)".
        if (total < 1) total = 1;
        String summary = "Recording " + total + " stream(s)";
        Notification note = Closeables.buildNotification(this, "recording", "DorroRio LITE", summary, null);
        // Q and later go through ForegroundHelper.startForegroundCompat; older releases call
        // startForeground directly with the fixed id 4711.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          ForegroundHelper.startForegroundCompat(this, note);
        } else {
          startForeground(4711, note);
        }
    }

    public final void stopIfIdle() {
        if (sessions.isEmpty()) {
            stopForeground(true);
            stopSelf();
        } else {
            updateNotification();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command posts the notification first; a null or unrecognised intent then
        // reaches stopIfIdle, which tears the service down again if no sessions exist.
        updateNotification();

        String id = intent != null ? intent.getStringExtra("id") : null;
        String action = intent != null ? intent.getAction() : null;

        if ("com.dorrorio.lite.REC_START".equals(action) && id != null) {
            // A repeated start for an id that is already running is ignored, so one id never gets
            // two capture loops.
            if (sessions.containsKey(id)) return START_NOT_STICKY;
            RecordingSession session = new RecordingSession(id);
            sessions.put(id, session);

            RecordingEntry entry = RecordingsKt.findRecording(this, id);
            if (entry != null) {
                // Clamped to zero, so a stop time already in the past fires at once; a stopMs 90 s
                // away gives a delay of 90000 ms. Without an entry no stop task is scheduled, but
                // the SwitchTask below still runs.
                long delay = Math.max(entry.stopMs - System.currentTimeMillis(), 0);
                timer.schedule(new DispatchRunnable(17, session), delay, TimeUnit.MILLISECONDS);
            }

            executor.execute(new SwitchTask(this, session, id, 12));
        } else {
            stopIfIdle();
        }
        return START_NOT_STICKY;
    }

    /**
     * Checks run in order: the entry exists, its window is still open, its playlist credentials
     * exist, and at least 500 MB is free. Each failure after the first sends an ErrorEvent with
     * code 3 and returns before any file is created.
     */
    public final void recordStream(RecordingSession session) throws IOException {
        String id = session.id;
        RecordingEntry rec = RecordingsKt.findRecording(this, id);
        if (rec == null) return;

        if (System.currentTimeMillis() >= rec.stopMs) {
            RecordingsKt.ReminderBridge(this, id, new ErrorEvent("Recording window already over", 3));
            return;
        }

        Credentials src = new PrefStore(this, 2)
                .credentialsFor(rec.playlistId);
        if (src == null) {
            RecordingsKt.ReminderBridge(this, id, new ErrorEvent("Playlist no longer exists", 3));
            return;
        }

        File dir = new File(getFilesDir(), "recordings");
        dir.mkdirs();

        // Starting at Long.MAX_VALUE means a failing StatFs lets the check pass instead of
        // blocking the recording.
        long free = Long.MAX_VALUE;
        try { free = new StatFs(dir.getAbsolutePath()).getAvailableBytes(); } catch (Exception ignored) {}
        if (free < 500L * 1024 * 1024) {
            RecordingsKt.ReminderBridge(this, id, new ErrorEvent("Not enough free space (need 500 MB)", 3));
            return;
        }

        // Example: channel "Sport 1" and title "Live: Final!" give "Sport 1_Live: Final!", which
        // the pattern turns into "Sport_1_Live_Final_", and the trim loop then turns into
        // "Sport_1_Live_Final".
        String cleanTitle = rec.channelName + "_" + rec.title;
        Intrinsics.checkNotNullParameter(cleanTitle, "s");
        Pattern pat = Pattern.compile("[^A-Za-z0-9._-]+");
        Intrinsics.checkNotNullExpressionValue(pat, "compile(...)");
        String replaced = pat.matcher(cleanTitle).replaceAll("_");
        Intrinsics.checkNotNullExpressionValue(replaced, "replaceAll(...)");
        // Strip leading and trailing underscores
        char[] trimChars = {'_'};
        // Scans forward past leading underscores, then backward past trailing ones; if every
        // character is an underscore, start passes end, the substring is empty, and the name falls
        // back to "recording".
        int end = replaced.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            boolean match = ByteArrayFormatter.contains(trimChars, replaced.charAt(!startFound ? start : end));
            if (!startFound) {
                if (!match) startFound = true;
                else start++;
            } else {
                if (!match) break;
                end--;
            }
        }
        String trimmed = StringUtils.truncate(60, replaced.subSequence(start, end + 1).toString());
        if (TextUtils2.isBlank(trimmed)) trimmed = "recording";
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(new Date());
        String filename = trimmed + "_" + stamp + ".ts";
        File out = new File(dir, filename);

        activeRecordings.put(id, session);
        RecordingsKt.ReminderBridge(this, id, new CaptureLambda(8, out));

        // Mutable holders, so the static updateProgress can change the totals and timestamps that
        // this loop reads afterwards.
        ByteCounter totalBytes = new ByteCounter();
        ByteCounter lastEmit = new ByteCounter();
        ByteCounter lastStorageCheck = new ByteCounter();
        LowSpaceFlag insufficientSpace = new LowSpaceFlag();
        StallCounter staleCount = new StallCounter();
        // -1 lets the first playlist accept any segment with sequence 0 or higher; a null
        // activeUrl makes the next pass ask AppUtils.liveStreamUrl for the channel URL.
        long lastSegSeq = -1;
        String activeUrl = null;

        try (FileOutputStream fos = new FileOutputStream(out)) {
            // The outer loop ends on the stop flag, at the stop time, or after 20 passes in a row
            // that wrote no bytes.
            while (!session.stopped && System.currentTimeMillis() < rec.stopMs
                    && staleCount.count < 20) {

                long prevBytes = totalBytes.count;

                HttpCall call = null;
                try {
                    String url = activeUrl != null ? activeUrl : AppUtils.liveStreamUrl(src, rec.channelId);

                    // Open stream using current active URL
                    HttpClient client = CertificatePins.getPinner();
                    RequestBuilder2 builder = new RequestBuilder2();
                    builder.setUrl(url);
                    builder.addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 11) DorroRioLite");
                    AiSuggestionHelper req = builder.build();
                    call = new HttpCall(client, req);
                    // Keeping the live call on the session lets updateProgress and onDestroy
                    // cancel a blocking execute or read from other threads.
                    session.call = call;
                    try (HttpResponse resp = call.execute()) {
                        if (!resp.isSuccessful()) throw new IOException("HTTP " + resp.code);
                        ResponseBody body = resp.body;
                        Intrinsics.checkNotNull(body);
                        InputStream is = body.byteStream();
                        // One 64 KiB buffer serves both as the probe for the first read and as the
                        // copy buffer on both paths.
                        byte[] magic = new byte[65536];
                        int n = is.read(magic);
                        // A first byte of '#' is taken to mean a text playlist; the rest of the
                        // body is read in full and decoded as UTF-8 before parsing.
                        if (n > 0 && magic[0] == '#') {
                            String text = new String(magic, 0, n, CharsetHolder.UTF_8);
                            byte[] restBytes = AbstractRecord.readBytes(is);
                            text += new String(restBytes, CharsetHolder.UTF_8);
                            // HLS detected — parse playlist and drive a mini loop
                            ParsedPlaylist pl = Assertions.parsePlaylist(text, url);
                            // A parse error ends the recording; an end-listed playlist makes the
                            // next pass connect to pl.nextUri; any other playlist keeps the same
                            // URL for later polls.
                            if (pl.error != null) {
                                RecordingsKt.ReminderBridge(this, id, new ErrorEvent(pl.error, 3));
                                session.stopped = true;
                            } else if (pl.endList) {
                                activeUrl = pl.nextUri;
                            } else {
                                activeUrl = url;
                                Iterator<Pair2> segIt =
                                        pl.segments.iterator();
                                while (!session.stopped && segIt.hasNext()) {
                                    Pair2 sp = segIt.next();
                                    long segSeq = (Long) sp.first;
                                    String segUrl = (String) sp.second;
                                    // Only sequences above the last one written are fetched, so
                                    // after segments 100 to 105 are written, a poll listing 102 to
                                    // 107 downloads just 106 and 107.
                                    if (segSeq <= lastSegSeq) continue;
                                    HttpClient segClient = CertificatePins.getPinner();
                                    RequestBuilder2 segBuilder = new RequestBuilder2();
                                    segBuilder.setUrl(segUrl);
                                    segBuilder.addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 11) DorroRioLite");
                                    AiSuggestionHelper segReq = segBuilder.build();
                                    call = new HttpCall(segClient, segReq);
                                    session.call = call;
                                    // The file position and byte count are saved so that a failed
                                    // segment is cut from the file and the counter rolled back
                                    // before the error reaches the reconnect catch; lastSegSeq is
                                    // left unchanged, so that segment is tried again.
                                    long segStartPos = fos.getChannel().position();
                                    long segStartBytes = totalBytes.count;
                                    try (HttpResponse sr = call.execute()) {
                                        if (!sr.isSuccessful()) throw new IOException("segment HTTP " + sr.code);
                                        ResponseBody sb = sr.body;
                                        Intrinsics.checkNotNull(sb);
                                        InputStream si = sb.byteStream();
                                        int sn;
                                        while ((sn = si.read(magic)) >= 0) {
                                            if (session.stopped) break;
                                            fos.write(magic, 0, sn);
                                            updateProgress(totalBytes, lastEmit, this, id, lastStorageCheck, dir, insufficientSpace, session, sn);
                                        }
                                    } catch (IOException segErr) {
                                        fos.getChannel().truncate(segStartPos);
                                        totalBytes.count = segStartBytes;
                                        throw segErr;
                                    }
                                    lastSegSeq = segSeq;
                                }
                                if (pl.closed) session.stopped = true;
                                else {
                                    // Waits half the target duration, clamped to 1 to 5 s: a
                                    // targetDuration of 6 gives 3000 ms, 1 gives 1000 ms and 12
                                    // gives 5000 ms.
                                    long ms = pl.targetDuration * 500L;
                                    if (ms < 1000L) ms = 1000L;
                                    else if (ms > 5000L) ms = 5000L;
                                    Thread.sleep(ms);
                                }
                            }
                        } else {
                            // Writes the chunk already read, then copies until end of stream, the
                            // stop flag or the stop time; zero-length reads write nothing.
                            while (n >= 0) {
                                if (session.stopped || System.currentTimeMillis() >= rec.stopMs) break;
                                if (n > 0) {
                                    fos.write(magic, 0, n);
                                    updateProgress(totalBytes, lastEmit, this, id, lastStorageCheck, dir, insufficientSpace, session, n);
                                }
                                n = is.read(magic);
                            }
                        }
                    }
                } catch (Exception e) {
                    // connection error — will reconnect
                    if (session.stopped) break;
                }

                // Any new bytes reset the stall count, so only consecutive empty passes count
                // toward the limit of 20.
                if (totalBytes.count > prevBytes) staleCount.count = 0;
                else staleCount.count++;

                if (session.stopped) continue;
                if (System.currentTimeMillis() >= rec.stopMs) continue;
                try {
                    // Backoff of (count+1)*2000 ms capped at 10000: count 0 waits 2000 ms, 1 waits
                    // 4000 ms, 4 or more waits 10000 ms. Interrupting this sleep ends the loop.
                    Thread.sleep(Intrinsics.minOf((staleCount.count + 1) * 2000L, 10000L));
                } catch (InterruptedException ignored) {
                    break;
                }
            }

            fos.flush();
        }

        // The entry is read again, and a final event is sent only if its status is still
        // "recording", so a status set elsewhere is not overwritten. An empty file is deleted; a
        // non-empty one reports its byte total, the low-space flag and the stall counter.
        RecordingEntry finalEntry = RecordingsKt.findRecording(this, id);
        if (totalBytes.count == 0) {
            out.delete();
            if (!"recording".equals((finalEntry != null) ? finalEntry.status : null)) return;
            RecordingsKt.ReminderBridge(this, id, new CaptureLambda(9, session));
        } else {
            if (!"recording".equals((finalEntry != null) ? finalEntry.status : null)) return;
            RecordingsKt.ReminderBridge(this, id, new StreamEndStatusMapper(totalBytes.count, insufficientSpace, staleCount));
        }
    }

    /**
     * Adds n to the total, emits a ProgressEvent at most once every 4 s, and checks free space at
     * most once every 10 s. Below 100 MiB (104857600 bytes) it flags low space, stops the session
     * and cancels the call, so the blocking read fails and the outer catch exits the loop.
     */
    public static final void updateProgress(ByteCounter totalBytes, ByteCounter lastEmit, RecordingService svc, String id, ByteCounter lastStorageCheck, File dir, LowSpaceFlag insufficientSpace, RecordingSession session, int n) {
        totalBytes.count += n;
        long now = System.currentTimeMillis();
        if (now - lastEmit.count > 4000) {
            lastEmit.count = now;
            RecordingsKt.ReminderBridge(svc, id, new ProgressEvent(totalBytes.count));
        }
        if (now - lastStorageCheck.count > 10000) {
            lastStorageCheck.count = now;
            long free2 = Long.MAX_VALUE;
            try { free2 = new StatFs(dir.getAbsolutePath()).getAvailableBytes(); } catch (Exception ignored) {}
            if (free2 < 100L * 1024 * 1024) { insufficientSpace.flag = true; session.stopped = true; if (session.call != null) session.call.cancel(); }
        }
    }

    @Override
    public void onDestroy() {
        // Stops each session and cancels its in-flight call; shutdownNow on both executors then
        // interrupts the pending stop tasks and the capture threads' sleeps.
        for (RecordingSession s : sessions.values()) {
            s.stopped = true;
            if (s.call != null) s.call.cancel();
        }
        timer.shutdownNow();
        executor.shutdownNow();
        super.onDestroy();
    }
}
