package unnamed;

/** Media engine piece: hands each media item its DRM session manager. */
public final class d5 {
    /** The app plays no protected media, so every item gets a manager without DRM support. */
    public Rd G(MediaItemFactory mediaItem) {
        return new Rd();
    }
}
