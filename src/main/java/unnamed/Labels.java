package unnamed;

import com.dorrorio.lite.BuildConfig;

/**
 * The app's HTTP client set-ups, each built once through CertificatePins: p for the app's own
 * backend, pinned to CertificatePins.pins; m the same without pins; n for provider streams and
 * public APIs; o for user-given servers (playlists, guides, downloads), with a longer read timeout.
 * Also the settings rows' fixed texts, which SettingsPage names here.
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

    // The settings rows' fixed titles and lines (SettingsPage, top to bottom).
    public static final Supplier row0Title = text("Playlists");
    public static final Supplier row1Title = text("Log out");
    public static final Supplier row3Title = text("Online AI");
    public static final Supplier row4Title = text("Create backup");
    public static final Supplier row4Subtitle = text("Favorites, hidden channels, settings and parental PIN (parental PIN asked first)");
    public static final Supplier row5Title = text("Restore backup");
    public static final Supplier row6Title = text("TV guide");
    public static final Supplier row7Title = text("Buffer");
    public static final Supplier row8Title = text("VOD player");
    public static final Supplier row9Title = text("Aspect");
    public static final Supplier row10Title = text("Connection test");
    public static final Supplier row10Subtitle = text("Checks that the server is reachable and the account is valid");
    public static final Supplier row11Title = text("Clear cache");
    public static final Supplier row11Subtitle = text("Images, resume positions and Continue Watching");
    public static final Supplier row12Title = text("Reset");
    public static final Supplier row12Subtitle = text("Clears favorites and hidden channels");
    public static final Supplier row13Title = text("Device ID");
    public static final Supplier row14Title = text("Licence");
    public static final Supplier row15Title = text("Gateway");
    public static final Supplier row16Title = text("App update");
    public static final Supplier row17Title = text("About");
    public static final Supplier row17Subtitle = text("DorroRio LITE " + BuildConfig.VERSION_NAME);

    // The licence row's action: the checkout page, opened from the application context (the row's
    // action gets no screen).
    public static final Supplier row14Action = new Supplier() {
        @Override
        public Object invoke() {
            return new ClipOpener(M3uPlaylists.appContext, 2).invoke();
        }
    };

    private static Supplier text(final String text) {
        return new Supplier() {
            @Override
            public Object invoke() {
                return text;
            }
        };
    }

    private Labels() {
    }
}
