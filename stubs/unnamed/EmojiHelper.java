package unnamed;

/**
 * Grab-bag of small holders, chosen by kind. Kind 7 holds the given value (the online-AI token
 * supplier); kind 28 holds the HTTP client of the online-AI transport.
 */
public class EmojiHelper {
    public final int kind;
    public Object value;

    public EmojiHelper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public EmojiHelper(int kind) {
        this(kind, kind == 28 ? new HttpClient(15000, 30000, null) : null);
    }
}
