package unnamed;

/** A recording row of the Recordings tab. */
public final class RecordingItem extends ListItem2 {
    public final RecordingEntry recording;

    public RecordingItem(RecordingEntry recording) {
        this.recording = recording;
    }
}
