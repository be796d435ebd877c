package unnamed;

/**
 * Media engine piece: a marker span over subtitle text that is laid out but not shown (a TTML ruby
 * text); the text under it is removed before the cue is built.
 */
public final class PlaceholderSpan {
}
