package unnamed;

/** Media engine piece: a metadata box that reports its four-character type code. */
public interface N6 {
    int getType();
}
