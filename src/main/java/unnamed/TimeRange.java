/*
 * Holds an immutable pair of start and end values; UNSET puts Long.MIN_VALUE + 1 in both fields.
 */
package unnamed;

public final class TimeRange {

    public final long startUs;
    public final long endUs;

    public static final TimeRange UNSET = new TimeRange(-9223372036854775807L, -9223372036854775807L);

    public TimeRange(long j, long j2) {
        this.startUs = j;
        this.endUs = j2;
    }
}
