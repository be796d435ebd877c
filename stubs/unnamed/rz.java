package unnamed;

/**
 * Media engine piece: a subtitle decoder under its obfuscated names: set the playback position (a), queue an input
 * buffer (b), take a decoded output (c), take a free input buffer (d).
 */
public interface rz {
    void a(long positionUs);

    void b(wz inputBuffer);

    OutputFrame c();

    Object d();

    void flush();

    void release();
}
