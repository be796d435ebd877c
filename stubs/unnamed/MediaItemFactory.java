package unnamed;

/** Media engine piece: a media item (id, clipping, local configuration, live settings, metadata, request data). */
public final class MediaItemFactory {
    // The local configuration: where the item is loaded from.
    public LocalConfig mediaUri;
}
