package unnamed;

/** Held while Home scans a whole catalogue, so the movie and series loads never scan at the same time. */
public final class CatalogLock {
    public static final Object lock = new Object();

    private CatalogLock() {
    }
}
