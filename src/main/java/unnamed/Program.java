/*
 * Immutable program record holding a title plus start and end times, all set once in the
 * constructor.
 */
package unnamed;

public final class Program {
    public final String title;
    public final long startTime;
    public final long endTime;

    public Program(long startTime, long endTime, String title) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
