package unnamed;

/** Media engine piece: a progressive media period; length is its duration in microseconds as the period knows it. */
public final class StreamSource {
    public long length;
}
