package unnamed;

/**
 * Hidden configuration strings of the title lookups. The value for a key comes from the setting of
 * that name (a JVM system property), else it is empty; the blob in the code is not decoded.
 */
public final class LoadStateKt {
    private LoadStateKt() {
    }

    public static String decrypt(String key, String blob) {
        return System.getProperty(key, "");
    }
}
