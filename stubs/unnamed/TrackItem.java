package unnamed;

/** Media engine piece: one track of a track group as the track menus list it, with its display name. */
public final class TrackItem {
    public final TrackGroupState group;
    public final int trackIndex;
    public final String trackName;

    public TrackItem(TrackGroupState group, int trackIndex, String trackName) {
        this.group = group;
        this.trackIndex = trackIndex;
        this.trackName = trackName;
    }
}
