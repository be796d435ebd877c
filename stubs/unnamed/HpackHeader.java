package unnamed;

/** HTTP client piece: one HPACK header field; hpackSize is its size in the dynamic table (32 plus name and value lengths). */
public final class HpackHeader {
    public static final ByteString PSEUDO_PREFIX = ByteString.encodeUtf8(":");
    public static final ByteString TARGET_AUTHORITY = ByteString.encodeUtf8(":authority");

    public final ByteString name;
    public final ByteString value;
    public final int hpackSize;

    public HpackHeader(ByteString name, ByteString value) {
        this.name = name;
        this.value = value;
        this.hpackSize = 32 + name.size() + value.size();
    }

    public HpackHeader(String name, String value) {
        this(ByteString.encodeUtf8(name), ByteString.encodeUtf8(value));
    }
}
