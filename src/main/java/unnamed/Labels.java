package unnamed;

/**
 * The app's HTTP client set-ups, each built once through CertificatePins: p for the app's own
 * backend, pinned to CertificatePins.pins; m the same without pins; n for provider streams and
 * public APIs; o for user-given servers (playlists, guides, downloads), with a longer read timeout.
 */
public final class Labels {
    public static final Supplier p = new Supplier() {
        @Override
        public Object invoke() {
            return new HttpClient(15000, 20000, CertificatePins.pins);
        }
    };
    public static final Supplier m = new Supplier() {
        @Override
        public Object invoke() {
            return new HttpClient(15000, 20000, null);
        }
    };
    public static final Supplier n = new Supplier() {
        @Override
        public Object invoke() {
            return new HttpClient(15000, 30000, null);
        }
    };
    public static final Supplier o = new Supplier() {
        @Override
        public Object invoke() {
            return new HttpClient(15000, 60000, null);
        }
    };

    private Labels() {
    }
}
