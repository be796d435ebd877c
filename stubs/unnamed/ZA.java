package unnamed;

/** Media engine piece: a track's sample sink under its obfuscated names: format (a), sample bytes (d), sample end (b). */
public interface ZA {
    void a(Zg format);

    void d(int length, cs data);

    void b(long timeUs, int flags, int size, int offset, ByteSegment cryptoData);
}
