package unnamed;

/** HTTP client piece: the companion of the platform classes, which ConscryptPlatform touches before it names the ALPN protocols. */
public final class PlatformHolder {
    public static final PlatformHolder INSTANCE = new PlatformHolder();

    private PlatformHolder() {
    }
}
