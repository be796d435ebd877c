/*
 * Adds close, createTrack by id and type, and a SeekMap setListener to ExtractorOutput, plus a
 * shared Handler2.
 */
package unnamed;

public interface PlaybackSource extends ExtractorOutput {
    public static final Handler2 DEFAULT_INSTANCE = new Handler2(12);

    void close();

    TrackOutput createTrack(int id, int type);

    void setListener(SeekMap seekMap);
}
