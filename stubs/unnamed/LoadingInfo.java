package unnamed;

/** Media engine piece: what the player tells a loader when it asks it to load more (position, speed). */
public final class LoadingInfo {
}
