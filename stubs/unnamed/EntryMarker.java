package unnamed;

/** Media engine piece: a component of a splice event, its tag and its time. */
public final class EntryMarker {
    public final int tag;
    public final long time;

    public EntryMarker(int tag, long time) {
        this.tag = tag;
        this.time = time;
    }
}
