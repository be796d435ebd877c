package unnamed;

/** Media engine piece: the timeline of the player's media, handed to player listeners (no member is read). */
public final class MediaTimeline {
}
