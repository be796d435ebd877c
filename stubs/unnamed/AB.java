package unnamed;

/** Media engine piece: hands out track ids (d) and format ids (e); a() moves to the next, b() checks one was made. */
public final class AB {
    public final int firstTrackId;
    public final int trackIdIncrement;
    public int d = Integer.MIN_VALUE;
    public String e = "";

    public AB(int firstTrackId, int trackIdIncrement) {
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void a() {
        d = d == Integer.MIN_VALUE ? firstTrackId : d + trackIdIncrement;
        e = String.valueOf(d);
    }

    public void b() {
        if (d == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
