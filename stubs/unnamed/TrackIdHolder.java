package unnamed;

/** Media engine piece: hands out track ids and format ids, one new pair per generateNewId. */
public final class TrackIdHolder {
    public int trackId = Integer.MIN_VALUE;
    public String formatId = "";

    public void generateNewId() {
        trackId = trackId == Integer.MIN_VALUE ? 0 : trackId + 1;
        formatId = String.valueOf(trackId);
    }

    public void checkInitialized() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
