package unnamed;

/** Media engine piece: a progressive media source (one file or stream read from start to end). */
public final class Zt implements f7 {
    public final MediaItemFactory mediaItem;
    public final Ya dataSourceFactory;
    public final w8 extractorFactory;
    public final Rd drmSessionManager;
    public final Nb loadErrorPolicy;
    // How many bytes are loaded between checks whether loading should go on.
    public final int continueLoadingCheckIntervalBytes;

    public Zt(MediaItemFactory mediaItem, Ya dataSourceFactory, w8 extractorFactory, Rd drmSessionManager,
            Nb loadErrorPolicy, int continueLoadingCheckIntervalBytes) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorFactory = extractorFactory;
        this.drmSessionManager = drmSessionManager;
        this.loadErrorPolicy = loadErrorPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    }
}
