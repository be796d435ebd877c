/*
 * Maps a RecordingEntry to a finished copy with status "done", the captured threshold and an end
 * reason.
 */
package unnamed;

public final class StreamEndStatusMapper extends AbstractFunction2 implements SingleArgFunction {
    public final long $thresholdMs;
    public final LowSpaceFlag $ss;
    public final StallCounter $status;

    public StreamEndStatusMapper(long j, LowSpaceFlag storageStatus, StallCounter status) {
        super(1);
        this.$thresholdMs = j;
        this.$ss = storageStatus;
        this.$status = status;
    }

    public final Object apply(Object p1) {
        String str;
        RecordingEntry it = (RecordingEntry) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // Both flags are read when apply runs; a full-storage flag wins, and otherwise 20 or more
        // counted stalls give the connection message, so a count of 25 gives it while 19 gives an
        // empty reason.
        if (this.$ss.flag) {
            str = "Stopped: storage full";
        } else {
            str = this.$status.count >= 20 ? "Stream ended early (connection lost)" : "";
        }
        return RecordingEntry.copy(it, "done", null, this.$thresholdMs, str, 383);
    }
}
