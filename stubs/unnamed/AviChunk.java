package unnamed;

/** Media engine piece: a chunk of an AVI stream header that reports its four-character type code. */
public interface AviChunk {
    int getType();
}
