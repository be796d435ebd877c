package unnamed;

import org.conscrypt.Conscrypt;

/** HTTP client piece: whether the Conscrypt TLS provider is on the class path and usable (2.1.0 or newer). */
public final class ConscryptFlags {
    public static final boolean enabled;

    static {
        boolean usable;
        try {
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptFlags.class.getClassLoader());
            usable = Conscrypt.isAvailable() && (Conscrypt.version().major() != 2
                    ? Conscrypt.version().major() > 2 : Conscrypt.version().minor() >= 1);
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            usable = false;
        }
        enabled = usable;
    }

    private ConscryptFlags() {
    }
}
