package unnamed;

/** Media engine piece: the DRM data of a playlist segment (no member is read). */
public class EntryData {
}
