package unnamed;

/** Media engine piece: a progressive media source (one file or stream read from start to end). */
public final class ProgressiveMediaSource implements MediaSource {
    public final MediaItemFactory mediaItem;
    public final DataSourceFactory dataSourceFactory;
    public final w8 extractorFactory;
    public final DrmSessionManager drmSessionManager;
    public final DefaultLoadErrorHandlingPolicy loadErrorPolicy;
    // How many bytes are loaded between checks whether loading should go on.
    public final int continueLoadingCheckIntervalBytes;

    public ProgressiveMediaSource(MediaItemFactory mediaItem, DataSourceFactory dataSourceFactory, w8 extractorFactory, DrmSessionManager drmSessionManager,
            DefaultLoadErrorHandlingPolicy loadErrorPolicy, int continueLoadingCheckIntervalBytes) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorFactory = extractorFactory;
        this.drmSessionManager = drmSessionManager;
        this.loadErrorPolicy = loadErrorPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
    }
}
