package unnamed;

/** Media engine piece: a media source factory (the engine's MediaSource.Factory, as SourceFactory, with its members); the setters return the factory, createMediaSource builds the source of an item. */
public interface SourceFactory2 {
    SourceFactory2 a(DefaultLoadErrorHandlingPolicy loadErrorPolicy);

    SourceFactory2 setDrmSessionManagerProvider();

    SourceFactory2 c();

    SourceFactory2 setLoadErrorHandlingPolicy();

    MediaSource createMediaSource(MediaItemFactory mediaItem);
}
