package unnamed;

/** Media engine piece: MIME type normalization under its obfuscated name. */
public final class xq {
    private xq() {
    }

    public static String k(String mimeType) {
        return MimeTypes.normalizeMimeType(mimeType);
    }
}
