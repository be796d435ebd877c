/*
 * Singleton with a fixed hash of 0. equals accepts itself and, for another DefaultInstance,
 * returns the outcome of Util.a on null pairs.
 */
package unnamed;

public final class DefaultInstance {
    public static final DefaultInstance INSTANCE = new DefaultInstance();

    static {
        Util.I(0);
        Util.I(1);
        Util.I(2);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DefaultInstance) {
            if (Util.a(null, null) && Util.a(null, null)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return 0;
    }
}
