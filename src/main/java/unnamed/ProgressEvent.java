package unnamed;

/** A change of a running recording: the byte count written so far; status, file and note stay. */
public final class ProgressEvent implements RecordMapper {
    public final long bytes;

    public ProgressEvent(long bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object invoke(Object value) {
        return RecordingEntry.copy((RecordingEntry) value, null, null, bytes, null, 1408); // 0x580
    }
}
