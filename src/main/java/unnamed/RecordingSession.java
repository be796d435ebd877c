package unnamed;

/** One running recording of RecordingService: its id, the stop flag its loop checks and the request in flight. */
public final class RecordingSession {
    public final String id;
    public volatile boolean stopped;
    public volatile HttpCall call;

    public RecordingSession(String id) {
        this.id = id;
    }
}
