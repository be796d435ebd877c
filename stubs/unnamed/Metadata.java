package unnamed;

/** Media engine piece: the DRM init data given with an HLS segment (no member is read). */
public final class Metadata extends EntryData {
}
