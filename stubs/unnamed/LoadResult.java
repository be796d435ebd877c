package unnamed;

/** Media engine piece: what a UriLoader opens (no member is read). */
public final class LoadResult {
}
