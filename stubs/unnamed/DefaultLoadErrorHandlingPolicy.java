package unnamed;

/** Media engine piece: the load error policy; a failed load is retried up to minimumRetryCount times. */
public final class DefaultLoadErrorHandlingPolicy {
    public final int minimumRetryCount;

    public DefaultLoadErrorHandlingPolicy(int minimumRetryCount) {
        this.minimumRetryCount = minimumRetryCount;
    }
}
