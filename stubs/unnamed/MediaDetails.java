package unnamed;

/** Media engine piece: the media metadata (title, artwork...) handed to player listeners; EMPTY has none set. */
public final class MediaDetails {
    public static final MediaDetails EMPTY = new MediaDetails();
}
