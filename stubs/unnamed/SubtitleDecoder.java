package unnamed;

/**
 * Media engine piece: a subtitle decoder: set the playback position, queue an input buffer, take a decoded output,
 * take a free input buffer.
 */
public interface SubtitleDecoder {
    void setPositionUs(long positionUs);

    void queueInputBuffer(SubtitleInputBuffer inputBuffer);

    OutputFrame dequeueOutputBuffer();

    Object dequeueInputBuffer();

    void flush();

    void release();
}
