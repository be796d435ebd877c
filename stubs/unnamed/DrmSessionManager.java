package unnamed;

/** Media engine piece: a DRM session manager; the one given out supports no DRM scheme, so only clear media plays. */
public final class DrmSessionManager {
}
