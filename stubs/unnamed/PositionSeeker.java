package unnamed;

/** Media engine piece: an MPEG audio seeker, a seek map that also maps positions to times and knows the bitrate. */
public interface PositionSeeker extends SeekMap {
    long getPositionUs(long position);

    int getMinBufferSize();
}
