package unnamed;

/** Media engine piece: the media metadata (title, artwork...) handed to player listeners (no member is read). */
public final class MediaDetails {
}
