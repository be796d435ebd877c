package unnamed;

/** Media engine piece: receives the elements an EBML reader finds. */
public interface EbmlProcessor {
}
