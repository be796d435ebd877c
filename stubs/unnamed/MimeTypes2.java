package unnamed;

/** Media engine piece: MIME type normalization, as MimeTypes does it. */
public final class MimeTypes2 {
    private MimeTypes2() {
    }

    public static String normalizeMimeType(String mimeType) {
        return MimeTypes.normalizeMimeType(mimeType);
    }
}
