package unnamed;

/**
 * A change of a recording: kind 3, the only one the recorder makes, marks it "failed" with the
 * message as its note, keeping its file and size.
 */
public final class ErrorEvent implements RecordMapper {
    public final String message;
    public final int kind;

    public ErrorEvent(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 3:
                return RecordingEntry.copy((RecordingEntry) value, "failed", null, 0L, message, 895); // 0x37f
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
