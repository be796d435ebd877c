package unnamed;

/** The outcome of saving a watchlist: the message for the user and whether it was saved. */
public final class SaveResult {
    public final String message;
    public final boolean saved;

    public SaveResult(String message, boolean saved) {
        this.message = message;
        this.saved = saved;
    }
}
