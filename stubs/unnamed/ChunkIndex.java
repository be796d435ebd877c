package unnamed;

/** Media engine piece: the sample index a container track is read with (no member is read). */
public final class ChunkIndex {
}
