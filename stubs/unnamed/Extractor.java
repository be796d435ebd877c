package unnamed;

import java.io.IOException;

/**
 * Media engine piece: reads one container format. sniff tells whether the input is of it, init hands over the
 * output, read moves on (0 to go on, -1 at the end), seek restarts at a byte position and time.
 */
public interface Extractor {
    boolean sniff(PeekableInput input) throws IOException;

    void init(PlaybackSource output);

    int read(PeekableInput input, PositionHolder seekPosition) throws IOException;

    void seek(long position, long timeUs);

    void release();

    Extractor unwrap();
}
