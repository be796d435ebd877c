package unnamed;

/** Media engine piece: how a UriLoader is asked to open a uri (no member is read). */
public final class LoadSpec {
}
