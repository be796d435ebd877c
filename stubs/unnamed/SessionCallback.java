package unnamed;

/** Media engine piece: a DRM session a renderer plays protected content through. */
public interface SessionCallback {
}
