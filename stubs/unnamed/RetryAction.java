package unnamed;

/** Media engine piece: what to do after a load error; type 2 excludes the playlist for delayMs. */
public final class RetryAction {
    public final int type;
    public final long delayMs;

    public RetryAction(int type, long delayMs) {
        this.type = type;
        this.delayMs = delayMs;
    }
}
