package unnamed;

/** Media engine piece: a source of media for the player (no member is called by the code). */
public interface MediaSource {
}
