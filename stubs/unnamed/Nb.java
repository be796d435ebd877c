package unnamed;

/** Media engine piece: the load error policy; a failed load is retried up to minimumRetryCount times. */
public final class Nb {
    public final int minimumRetryCount;

    public Nb(int minimumRetryCount) {
        this.minimumRetryCount = minimumRetryCount;
    }
}
