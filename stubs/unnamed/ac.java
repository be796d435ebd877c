package unnamed;

/** Media engine piece: the input a MediaLoader opens from (no member is read). */
public final class ac {
}
