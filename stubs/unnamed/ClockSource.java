package unnamed;

/** Media engine piece: the clock the player reads time from. */
public interface ClockSource {
}
