package standin;

import java.io.File;
import java.io.IOException;

/**
 * Starts the local stand-in servers (the IPTV provider, TMDB, the app's backend) once per process and points
 * the app's hidden settings at them. The backend reads its operator state from the file that the system
 * property standin.state names, else stubs/standin/backend-state.json.
 */
public final class StandIns {
    public static ProviderServer provider;
    public static TmdbServer tmdb;
    public static BackendServer backend;

    public static synchronized void start() throws IOException {
        if (provider != null) {
            return;
        }
        provider = ProviderServer.start();
        tmdb = TmdbServer.start();
        tmdb.exportProperties();
        backend = BackendServer.start(new File(System.getProperty("standin.state", "stubs/standin/backend-state.json")));
        backend.exportProperties();
        System.out.println("Provider " + provider.base + "  user " + ProviderServer.USER + "  password " + ProviderServer.PASS);
    }
}
