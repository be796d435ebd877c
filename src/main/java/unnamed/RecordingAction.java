/*
 * Carries out a recording command and reports the result in a toast. With an existing entry it
 * cancels it: a recording in progress is stopped, and otherwise the scheduled alarm is cancelled
 * and the entry removed. Without an entry it schedules a recording of the programme on the
 * channel, first requesting notification permission on API 33 and above. In both cases invoke
 * returns Unit.
 */
package unnamed;

import android.os.Build;
import android.widget.Toast;

import com.dorrorio.lite.feature.RecordingService;
import com.dorrorio.lite.ui.MainActivity;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;

public final class RecordingAction extends AbstractFunction2 implements Supplier {
    public final RecordingEntry item;
    public final MainActivity activity;
    public final Credentials creds;
    public final ChannelItem channel;
    public final ProgramEntry schedule;

    /**
     * A null item selects scheduling, which then reads schedule, creds and channel.
     */
    public RecordingAction(RecordingEntry item, MainActivity activity, Credentials creds, ChannelItem channel, ProgramEntry schedule) {
        super(0);
        this.item = item;
        this.activity = activity;
        this.creds = creds;
        this.channel = channel;
        this.schedule = schedule;
    }

    @Override
    public final Object invoke() {
        String toastMsg;
        int toastLength;
        MainActivity a;
        if (this.item != null) {
            a = this.activity;
            Intrinsics.checkNotNullParameter(a, "c");
            String id = this.item.id;
            Intrinsics.checkNotNullParameter(id, "id");
            // The entry is looked up again by id so that its current status decides the action. If
            // the entry is gone, nothing changes, but Done is still shown.
            RecordingEntry t = RecordingsKt.findRecording(a, id);
            if (t != null) {
                if (Intrinsics.areEqual(t.status, "recording")) {
                    ConcurrentHashMap recordings = RecordingService.activeRecordings;
                    RecordingControls.stop(id);
                } else {
                    AppState.cancelAlarm(a, "com.dorrorio.lite.RECORD", id);
                    RecordingsKt.removeRecording(a, id);
                }
            }

            toastMsg = "Done";
            toastLength = Toast.LENGTH_SHORT;
        } else {
            a = this.activity;
            Intrinsics.checkNotNullParameter(a, "a");
            // API 33 and above need the POST_NOTIFICATIONS runtime permission. A failed request is
            // ignored, and scheduling goes ahead.
            if (Build.VERSION.SDK_INT >= 33 && PermissionHelper.checkPermission(a) != 0) {
                try {
                    PermissionHelper.requestPermission(a, new String[]{"android.permission.POST_NOTIFICATIONS"});
                } catch (Exception e) {
                }
            }

            ProgramEntry schedule = this.schedule;
            String title = schedule.title;
            Credentials creds = this.creds;
            Intrinsics.checkNotNullParameter(creds, "creds");
            ChannelItem channel = this.channel;
            Intrinsics.checkNotNullParameter(channel, "ch");
            Intrinsics.checkNotNullParameter(title, "title");
            long preRollMs = 60000L;
            long postRollMs = 180000L;
            // schedule.start and end are in seconds. The window opens one minute early and closes
            // three minutes late, so start 1000 and end 4600 give 940000 to 4780000 ms.
            long startMs = schedule.start * (long) 1000 - preRollMs;
            long endMs = schedule.end * (long) 1000 + postRollMs;
            long now = System.currentTimeMillis();
            // If the window has already begun, the recording starts now instead of in the past.
            long startMs2 = Math.max(startMs, now);
            String fMsg = FileUtils.scheduleRecording(a, creds, channel, title, startMs2, endMs);
            String msgSuffix;
            // A non-null message from scheduleRecording is added to the toast on a new line.
            if (fMsg != null) {
                msgSuffix = "\n".concat(fMsg);
            } else {
                msgSuffix = "";
            }
            toastMsg = "Scheduled (1 min before, 3 min after)" + msgSuffix;
            toastLength = Toast.LENGTH_LONG;
        }

        Toast.makeText(a, toastMsg, toastLength).show();
        return Unit.INSTANCE;
    }
}
