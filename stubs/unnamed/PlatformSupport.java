package unnamed;

/** HTTP client piece: whether the BouncyCastle TLS provider is on the class path (the app bundles none). */
public final class PlatformSupport {
    public static final boolean isSupported;

    static {
        boolean found;
        try {
            Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, PlatformSupport.class.getClassLoader());
            found = true;
        } catch (ClassNotFoundException e) {
            found = false;
        }
        isSupported = found;
    }

    private PlatformSupport() {
    }
}
