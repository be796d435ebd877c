package unnamed;

/** Media engine piece: the video size handed to player listeners (no member is read). */
public final class VideoDimensions {
}
