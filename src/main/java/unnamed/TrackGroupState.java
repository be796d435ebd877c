/*
 * Snapshot of one track group that holds a support value and a selection flag per track, in copied
 * arrays whose lengths must equal the group's, plus an adaptive flag. The query methods scan these
 * arrays, and equals and hashCode compare the adaptive flag, the group and both arrays by content.
 */
package unnamed;

import java.util.Arrays;

public final class TrackGroupState {
    public final int length;
    public final boolean adaptive;
    public final TrackGroupKey trackGroup;
    public final int[] trackSupport;
    public final boolean[] trackSelected;

    static {
        Util.I(0);
        Util.I(1);
        Util.I(3);
        Util.I(4);
    }

    public TrackGroupState(TrackGroupKey trackGroupKey, boolean bl, int[] arrn, boolean[] arrbl) {
        this.length = trackGroupKey.length;
        // Both arrays must be as long as the group; Ir.checkArgument receives the result of that check.
        Ir.checkArgument(this.length == arrn.length && this.length == arrbl.length);
        this.trackGroup = trackGroupKey;
        // A group with one track is never adaptive, whatever flag is passed in.
        this.adaptive = bl && this.length > 1;
        // The arrays are copied so that later writes to the caller's arrays cannot change this
        // state.
        this.trackSupport = (int[])arrn.clone();
        this.trackSelected = (boolean[])arrbl.clone();
    }

    public final int getTrackCount() {
        // Reads the group's own trackCount instead of the length field set in the constructor.
        return this.trackGroup.trackCount;
    }

    public final boolean hasSelectedTrack() {
        for (boolean bl : this.trackSelected) {
            if (!bl) continue;
            return true;
        }
        return false;
    }

    public final boolean hasSupportedTrack() {
        for (int i = 0; i < this.trackSupport.length; ++i) {
            if (!this.isTrackSupported(i)) continue;
            return true;
        }
        return false;
    }

    public final boolean isTrackSupported(int n) {
        // A track counts as supported only when its support value is exactly 4.
        boolean bl = this.trackSupport[n] == 4;
        return bl;
    }

    @Override
    public final boolean equals(Object object) {
        int n = 1;
        if (this == object) return n != 0;
        n = 0;
        if (object == null) return n != 0;
        if (TrackGroupState.class != object.getClass()) {
            return n != 0;
        }
        TrackGroupState other = (TrackGroupState)object;
        n = this.adaptive == other.adaptive && this.trackGroup.equals(other.trackGroup) && Arrays.equals(this.trackSupport, other.trackSupport) && Arrays.equals(this.trackSelected, other.trackSelected) ? 1 : 0;
        return n != 0;
    }

    @Override
    public final int hashCode() {
        // Folds the adaptive flag, the group hash, the support array and the selection array in
        // that order, multiplying by 31 at each step, which matches the fields that equals
        // compares.
        return Arrays.hashCode(this.trackSelected) + (Arrays.hashCode(this.trackSupport) + (this.trackGroup.hashCode() * 31 + (this.adaptive ? 1 : 0)) * 31) * 31;
    }
}
