package unnamed;

/**
 * The connection details of a provider source: the server address (for an M3U source
 * "m3u://<playlist id>"), the account's user name and password.
 */
public final class Credentials {
    public final String server;
    public final String username;
    public final String password;

    public Credentials(String server, String username, String password) {
        this.server = server;
        this.username = username;
        this.password = password;
    }
}
