/*
 * Runs one action on a recording entry, chosen by mode. Mode 0 opens the player on the recorded
 * file. Modes 1 and 2 either stop a running recording, or cancel a scheduled one and remove its
 * entry. Any other mode stops the recording if needed, cancels its alarm, deletes the file and
 * removes the entry. The non-play paths look the entry up again by id and use that copy's status,
 * doing nothing if it is no longer found. Every path returns Unit.
 */
package unnamed;

import android.content.Intent;

import com.dorrorio.lite.feature.RecordingService;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.PlayerActivity;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;

public final class RecordAction extends AbstractFunction2 implements Supplier {

    public final int mode;
    public final RecordingsScreen host;
    public final RecordingEntry item;

    private final Object stopOrCancel() {
        Unit done = Unit.INSTANCE;
        RecordingEntry item = this.item;
        RecordingsScreen host = this.host;
        MainActivity mainActivity = host.activity;
        String id = item.id;
        Intrinsics.checkNotNullParameter(mainActivity, "c");
        Intrinsics.checkNotNullParameter(id, "id");
        // The status checked is the freshly looked-up entry's, not the one held in item.
        RecordingEntry entry = RecordingsKt.findRecording(mainActivity, id);
        if (entry != null) {
            // A running recording is only stopped and keeps its entry. Any other status cancels
            // the alarm for this id and removes the entry.
            if (Intrinsics.areEqual((Object) entry.status, (Object) "recording")) {
                ConcurrentHashMap sessions = RecordingService.activeRecordings;
                RecordingControls.stop(id);
            } else {
                AppState.cancelAlarm(mainActivity, "com.dorrorio.lite.RECORD", id);
                RecordingsKt.removeRecording(mainActivity, id);
            }
        }
        return done;
    }

    private final Object deleteEntry() {
        Unit done = Unit.INSTANCE;
        RecordingEntry item = this.item;
        RecordingsScreen host = this.host;
        MainActivity mainActivity = host.activity;
        String id = item.id;
        Intrinsics.checkNotNullParameter(mainActivity, "c");
        Intrinsics.checkNotNullParameter(id, "id");
        RecordingEntry entry = RecordingsKt.findRecording(mainActivity, id);
        if (entry != null) {
            if (Intrinsics.areEqual((Object) entry.status, (Object) "recording")) {
                ConcurrentHashMap sessions = RecordingService.activeRecordings;
                // A running recording is stopped before its file is deleted and its entry removed.
                RecordingControls.stop(id);
            }
            AppState.cancelAlarm(mainActivity, "com.dorrorio.lite.RECORD", id);
            String path = entry.file;
            // A blank path skips deletion. Any exception from delete is swallowed, so the entry is
            // still removed even if the file remains.
            if (!TextUtils2.isBlank(path)) {
                try {
                    new File(path).delete();
                } catch (Throwable ignored) {
                }
            }
            RecordingsKt.removeRecording(mainActivity, id);
        }
        return done;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        RecordingEntry item = this.item;
        RecordingsScreen host = this.host;
        switch (i) {
            case 0:
                Unit done = Unit.INSTANCE;
                host.activity.startActivity(new Intent(host.activity, PlayerActivity.class).putExtra("url", "file://" + item.file).putExtra("title", item.title).putExtra("meta", item.channelName));
                return done;
            case 1:
                return stopOrCancel();
            case 2:
                return stopOrCancel();
            default:
                return deleteEntry();
        }
    }

    public RecordAction(RecordingsScreen recordingsScreen, RecordingEntry recordingEntry, int i) {
        super(0);
        this.mode = i;
        this.host = recordingsScreen;
        this.item = recordingEntry;
    }
}
