package unnamed;

/** One guide programme of a channel: title, start and end in epoch seconds, and its description. */
public final class ProgramEntry {
    public final String title;
    public final long start;
    public final long end;
    public final String plot;

    public ProgramEntry(String title, long start, long end, String plot) {
        this.title = title;
        this.start = start;
        this.end = end;
        this.plot = plot;
    }
}
