package unnamed;

/** Media engine piece: the description of one window of a timeline. */
public final class WindowHolder {
}
