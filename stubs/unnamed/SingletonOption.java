package unnamed;

/** Media engine piece: the clock the bandwidth meter is built with (no member is read). */
public final class SingletonOption {
}
