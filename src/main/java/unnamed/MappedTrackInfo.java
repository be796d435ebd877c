/*
 * Holds per-renderer track mapping data as given by the caller: renderer types, track groups,
 * format supports and mixed MIME adaptation supports, plus the unmapped track groups.
 * rendererCount is fixed from the length of the types array.
 */
package unnamed;

public final class MappedTrackInfo {
    public final int[] mixedMimeAdaptationSupports;
    public final int rendererCount;
    public final int[] rendererTypes;
    public final int[][][] formatSupports;
    public final TrackGroupArray unmappedTrackGroups;
    public final TrackGroupArray[] trackGroups;

    public MappedTrackInfo(int[] types, TrackGroupArray[] groups, int[] mixedSupports, int[][][] formatSupports, TrackGroupArray unmapped) {
        this.rendererTypes = types;
        this.trackGroups = groups;
        this.formatSupports = formatSupports;
        this.mixedMimeAdaptationSupports = mixedSupports;
        this.unmappedTrackGroups = unmapped;
        this.rendererCount = types.length;
    }
}
