package unnamed;

/** Media engine piece: shared constants. */
public final class CommonUtil {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private CommonUtil() {
    }
}
