package unnamed;

/** Media engine piece: hands each media item its DRM session manager. */
public final class DrmSessionManagerProvider {
    /** The app plays no protected media, so every item gets a manager without DRM support. */
    public DrmSessionManager get(MediaItemFactory mediaItem) {
        return new DrmSessionManager();
    }
}
