package unnamed;

import com.dorrorio.lite.feature.RecordingService;

/** Stops a running recording; the recording service then closes the file and marks the entry done. */
public final class RecordingControls {
    private RecordingControls() {
    }

    public static void stop(String id) {
        RecordingSession session = RecordingService.activeRecordings.get(id);
        if (session != null) {
            // The flag is set first, so the loop sees it when the cancelled request returns.
            session.stopped = true;
            HttpCall call = session.call;
            if (call != null) {
                call.cancel();
            }
        }
    }
}
