package unnamed;

/** Media engine piece: the groups of tracks a period offers. */
public final class TrackGroupArray {
}
