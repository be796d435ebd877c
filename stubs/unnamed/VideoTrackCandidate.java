package unnamed;

/** Media engine piece: a video track the selector weighs by its limits, bitrate and pixel count. */
public final class VideoTrackCandidate {
    public SelectionOverrides parameters;
    public boolean withinLimits;
    public boolean supported;
    public int bitrate;
    public int pixelCount;

    /** Orders by what does not depend on quality: supported tracks, then tracks within the limits, rank higher. */
    public static int compareFormats(VideoTrackCandidate first, VideoTrackCandidate second) {
        return Comparators.activeChain.compare(first.supported, second.supported)
                .compare(first.withinLimits, second.withinLimits).result();
    }
}
