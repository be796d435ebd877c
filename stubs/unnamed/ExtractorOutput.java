package unnamed;

/** Media engine piece: an extractor's output; track makes the sink of a track (id, type). */
public interface ExtractorOutput {
    TrackOutput2 track(int id, int type);
}
