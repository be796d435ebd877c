package unnamed;

/**
 * Every source shares collaborators created once in the constructor.
 */
public final class MediaSourceFactory
implements xp {
    public final Ya dataSourceFactory;
    public final w8 loadErrorPolicy;
    public final d5 drmProvider;
    public final Nb sequenceFactory;
    public final int targetBufferBytes;

    public MediaSourceFactory(Ya dataSourceFactory, dc factory) {
        w8 w = new w8(19, factory);
        d5 drm = new d5();
        Nb policy = new Nb(3);
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorPolicy = w;
        this.drmProvider = drm;
        this.sequenceFactory = policy;
        // 1048576 is 1024 * 1024 bytes, i.e. 1 MiB.
        this.targetBufferBytes = 1048576;
    }

    @Override
    public final xp a(Nb nb) {
        // Ignores its argument and returns the same factory.
        return this;
    }

    @Override
    public final xp b() {
        // Never returns normally: if Ir.p does not throw, throw null raises a
        // NullPointerException.
        Ir.p(null, "MediaSource.Factory#setDrmSessionManagerProvider no longer handles null by instantiating a new DefaultDrmSessionManagerProvider. Explicitly construct and pass an instance in order to retain the old behavior.");
        throw null;
    }

    @Override
    public final xp c() {
        // Returns the same factory unchanged.
        return this;
    }

    @Override
    public final xp d() {
        Ir.p(null, "MediaSource.Factory#setLoadErrorHandlingPolicy no longer handles null by instantiating a new DefaultLoadErrorHandlingPolicy. Explicitly construct and pass an instance in order to retain the old behavior.");
        throw null;
    }

    @Override
    public final f7 e(MediaItemFactory mediaItem) {
        // Fails fast with a NullPointerException when mediaUri is null.
        mediaItem.mediaUri.getClass();
        Rd rd = this.drmProvider.G(mediaItem);
        Nb policy = this.sequenceFactory;
        int bufferBytes = this.targetBufferBytes;
        Ya dataSource = this.dataSourceFactory;
        w8 w = this.loadErrorPolicy;
        return new Zt(mediaItem, dataSource, w, rd, policy, bufferBytes);
    }
}
