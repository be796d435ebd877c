package unnamed;

/** Media engine piece: the description of one load (what was requested, how long it took, how much came). */
public final class LoadInfo {
}
