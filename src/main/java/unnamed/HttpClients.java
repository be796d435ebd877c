package unnamed;

/** The app's shared client for images and web pages on public hosts (no pins), built on first use. */
public final class HttpClients {
    public static final ConnectionSpec shared = new ConnectionSpec(Labels.n);

    private HttpClients() {
    }
}
