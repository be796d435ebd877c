package unnamed;

/**
 * Media engine piece: a reader of one elementary stream under its obfuscated names: consume (a), seek (c), create
 * the tracks (d), packet started (e), packet finished (f).
 */
public interface te {
    void a(cs data);

    void c();

    void d(ag extractorOutput, AB idGenerator);

    void e(int flags, long pesTimeUs);

    void f();
}
