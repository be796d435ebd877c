package unnamed;

/** Media engine piece: what a MediaLoader opens (no member is read). */
public final class s7 {
}
