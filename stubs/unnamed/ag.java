package unnamed;

/** Media engine piece: an extractor's output under its obfuscated name; t makes the sink of a track (id, type). */
public interface ag {
    ZA t(int id, int type);
}
