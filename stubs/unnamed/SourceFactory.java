package unnamed;

/** Media engine piece: the type of a media source factory (such as HLS or DASH) that the engine loads by class. */
public interface SourceFactory {
}
