package unnamed;

/** Media engine piece: the set of player commands available, handed to player listeners (no member is read). */
public final class CommandSet {
}
