/*
 * Holds a SegmentSource with a start and an end value, all fixed at construction.
 */
package unnamed;

public final class TimeSpan {

  public final SegmentSource source;
  public final long startUs;
  public final long endUs;

  public TimeSpan(SegmentSource source, long startUs, long endUs) {
    this.source = source;
    this.startUs = startUs;
    this.endUs = endUs;
  }
}
