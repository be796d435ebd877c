package unnamed;

/** Media engine piece: a DRM session acquired ahead of playback for a format, until it is released. */
public final class SessionReference {
    public final SessionManager manager;
    public final Object eventDispatcher;
    public boolean released;
    public Object session;

    public SessionReference(SessionManager manager, Object eventDispatcher) {
        this.manager = manager;
        this.eventDispatcher = eventDispatcher;
    }
}
