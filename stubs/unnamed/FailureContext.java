package unnamed;

/** Media engine piece: the codec a decoder failure happened in (no member is read). */
public final class FailureContext {
}
