package unnamed;

/** Media engine piece: the license request headers of a DRM configuration. */
public final class DrmKeys {
}
