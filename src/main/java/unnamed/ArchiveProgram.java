package unnamed;

/**
 * A finished programme that the provider keeps for catch-up: start and stop in epoch seconds, its
 * title, the provider's local start text ("yyyy-mm-dd HH:MM:SS", which the timeshift URL takes)
 * and its description.
 */
public final class ArchiveProgram {
    public final long startTimestamp;
    public final long stopTimestamp;
    public final String title;
    public final String start;
    public final String description;

    public ArchiveProgram(long startTimestamp, long stopTimestamp, String title, String start, String description) {
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
        this.title = title;
        this.start = start;
        this.description = description;
    }
}
