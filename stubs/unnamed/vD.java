package unnamed;

/** UI toolkit piece: hears the end (a) and start (c) of a set of view animations. */
public interface vD {
    void a();

    void c();
}
