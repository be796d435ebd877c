/*
 * Immutable holder of a list of track-group states that answers whether any group matches a given
 * number. Equality and hashing are delegated to the list. The constructor copies the given array
 * through ExoMediaItemBuilder.copyOf. Both queries walk the whole list and stop at the first
 * match.
 */
package unnamed;

public final class TrackSelection2 {
    public static final TrackSelection2 EMPTY = new TrackSelection2(ImmutableObjectArray.EMPTY);
    public final ExoMediaItemBuilder tracks;

    static {
        Util.I(0);
    }

    public TrackSelection2(ImmutableObjectArray trackGroups) {
        this.tracks = ExoMediaItemBuilder.copyOf(trackGroups);
    }

    public final ExoMediaItemBuilder getTracks() {
        return this.tracks;
    }

    /**
     * Returns true as soon as one group has a selected track and its getTrackCount() equals type;
     * false for an empty list.
     */
    public final boolean hasTrackType(int type) {
        for (int i = 0; i < this.tracks.size(); i++) {
            TrackGroupState state = (TrackGroupState) this.tracks.get(i);
            // The argument is compared with getTrackCount(), not with a separate type field.
            if (state.hasSelectedTrack() && state.getTrackCount() == type) {
                return true;
            }
        }
        return false;
    }

    public final boolean hasPlayableVideoTrack() {
        for (int i = 0; i < this.tracks.size(); i++) {
            // Needs getTrackCount() of 2 together with hasSupportedTrack() on the same group;
            // selection state is not checked here.
            if (((TrackGroupState) this.tracks.get(i)).getTrackCount() == 2 && ((TrackGroupState) this.tracks.get(i)).hasSupportedTrack()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match is required, so any subclass instance is unequal.
        if (obj == null || TrackSelection2.class != obj.getClass()) {
            return false;
        }
        TrackSelection2 that = (TrackSelection2) obj;
        return this.tracks.equals(that.tracks);
    }

    @Override
    public final int hashCode() {
        return this.tracks.hashCode();
    }
}
