package unnamed;

/** Media engine piece: an error of the player's playback, raised while it handles a message or plays. */
public final class PlayerError extends Exception {
    public PlayerError(String message, Throwable cause) {
        super(message, cause);
    }
}
