/*
 * Creates ProgressiveMediaSource instances from media items. Every source reuses the data source
 * factory, the w8 value built from the extractors factory, the DRM provider and the
 * DefaultLoadErrorHandlingPolicy, all fixed at construction. The configuration setters either
 * return this factory unchanged or always throw, so these settings cannot be replaced after
 * construction.
 */
package unnamed;

public final class MediaSourceFactory
implements SourceFactory2 {
    public final DataSourceFactory dataSourceFactory;
    public final w8 loadErrorPolicy;
    public final DrmSessionManagerProvider drmProvider;
    public final DefaultLoadErrorHandlingPolicy sequenceFactory;
    public final int targetBufferBytes;

    public MediaSourceFactory(DataSourceFactory dataSourceFactory, ExtractorsFactory factory) {
        w8 w = new w8(19, factory);
        DrmSessionManagerProvider drm = new DrmSessionManagerProvider();
        DefaultLoadErrorHandlingPolicy policy = new DefaultLoadErrorHandlingPolicy(3);
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorPolicy = w;
        this.drmProvider = drm;
        this.sequenceFactory = policy;
        // 1048576 is 1024 × 1024 bytes, passed unchanged to each source created.
        this.targetBufferBytes = 1048576;
    }

    /**
     * Ignores its argument and returns the same factory, so calls can still be chained.
     */
    @Override
    public final SourceFactory2 a(DefaultLoadErrorHandlingPolicy nb) {
        return this;
    }

    @Override
    public final SourceFactory2 setDrmSessionManagerProvider() {
        // Never returns normally: if Ir.checkNotNull does not throw, throw null raises a
        // NullPointerException.
        Ir.checkNotNull(null, "MediaSource.Factory#setDrmSessionManagerProvider no longer handles null by instantiating a new DefaultDrmSessionManagerProvider. Explicitly construct and pass an instance in order to retain the old behavior.");
        throw null;
    }

    @Override
    public final SourceFactory2 c() {
        return this;
    }

    /**
     * Like setDrmSessionManagerProvider, this always ends in an exception.
     */
    @Override
    public final SourceFactory2 setLoadErrorHandlingPolicy() {
        Ir.checkNotNull(null, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
        throw null;
    }

    @Override
    public final MediaSource createMediaSource(MediaItemFactory mediaItem) {
        // Fails fast with a NullPointerException when mediaUri is null.
        mediaItem.mediaUri.getClass();
        // Each call asks the DRM provider for a session manager for this particular item; the
        // other parts are shared by every source this factory creates.
        DrmSessionManager rd = this.drmProvider.get(mediaItem);
        DefaultLoadErrorHandlingPolicy policy = this.sequenceFactory;
        int bufferBytes = this.targetBufferBytes;
        DataSourceFactory dataSource = this.dataSourceFactory;
        w8 w = this.loadErrorPolicy;
        return new ProgressiveMediaSource(mediaItem, dataSource, w, rd, policy, bufferBytes);
    }
}
