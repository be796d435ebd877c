package unnamed;

/** Media engine piece: the media item a player moved to, handed to player listeners (no member is read). */
public final class MediaEntry {
}
