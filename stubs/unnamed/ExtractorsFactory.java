package unnamed;

/** Media engine piece: a factory of the container extractors (no member is called by the code). */
public interface ExtractorsFactory {
}
