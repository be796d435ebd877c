package unnamed;

public final class StreamEndStatusMapper extends AbstractFunction2 implements SingleArgFunction {
    public final long $thresholdMs;
    public final StorageStatus $ss;
    public final ConnectionStatus $status;

    public StreamEndStatusMapper(long j, StorageStatus storageStatus, ConnectionStatus status) {
        super(1);
        this.$thresholdMs = j;
        this.$ss = storageStatus;
        this.$status = status;
    }

    public final Object apply(Object p1) {
        String str;
        RecordingEntry it = (RecordingEntry) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        // Storage full takes precedence. Otherwise 20 or more failures give the early-end message,
        // and fewer leave it empty.
        if (this.$ss.full) {
            str = "Stopped: storage full";
        } else {
            str = this.$status.failures >= 20 ? "Stream ended early (connection lost)" : "";
        }
        // The status is always set to "done".
        return RecordingEntry.copy$default(it, "done", null, this.$thresholdMs, str, 383);
    }
}
