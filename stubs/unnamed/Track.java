package unnamed;

/** Media engine piece: a track of a container, with its format. */
public final class Track {
    public final Format2 mediaFormat;

    public Track(Format2 mediaFormat) {
        this.mediaFormat = mediaFormat;
    }
}
