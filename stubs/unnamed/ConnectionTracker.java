package unnamed;

/** HTTP client piece: the state of one pooled connection that an exchange can retire; once noNewExchanges is set, no new exchange may use it. */
public final class ConnectionTracker {
    public boolean noNewExchanges;

    public synchronized void noNewExchanges() {
        this.noNewExchanges = true;
    }
}
