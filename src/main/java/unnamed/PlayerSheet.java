package unnamed;

/** "My video keeps buffering": a playback problem in the user's words, answered with tips. */
public final class PlayerSheet {
    public final String query;

    public PlayerSheet(String query) {
        this.query = query;
    }
}
