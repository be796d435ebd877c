package unnamed;

/** Media engine piece: which cues a subtitle parser hands out; DEFAULT is all of them. */
public final class Constants {
    public static final Constants DEFAULT = new Constants();
}
