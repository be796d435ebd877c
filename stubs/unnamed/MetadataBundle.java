package unnamed;

/** Media engine piece: timed metadata handed to player listeners (no member is read). */
public final class MetadataBundle {
}
