package unnamed;

/**
 * Grab-bag under one obfuscated name: the media engine's decoded subtitle (what a subtitle decoder outputs) and,
 * as other callers need them, pieces of the app and its UI toolkit.
 */
public class EmojiHelper {
    // Holders: kind 7 holds the given value (the online-AI token supplier); kind 28 the HTTP client
    // of the online-AI transport.
    public int kind;
    public Object value;
    // UI toolkit piece: the emoji switch of a text view's emoji helper (TextViewAttributeHelper).
    public Object impl;
    // UI toolkit piece: the menu item whose action provider reports visibility changes
    // (ActionProviderVisibilityListener).
    public Object target;

    public EmojiHelper() {
    }

    public EmojiHelper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /** UI toolkit piece: the emoji helper of a text view, which it holds as value. */
    public EmojiHelper(android.widget.TextView textView) {
        this.value = textView;
        this.impl = new Intrinsics();
    }

    public EmojiHelper(int kind) {
        this(kind, kind == 28 ? new HttpClient(15000, 30000, null) : null);
    }

    /** List-widget piece: told of an item inserted at a position; the base ignores it, an observer (ListenerAdapter) overrides it. */
    public void onItemInserted(int position) {
    }

    /** List-widget piece: told of an item removed at a position; the base ignores it. */
    public void onItemRemoved(int position) {
    }

    /** UI toolkit piece: told of a value change (a slider's) at a position; the base ignores it. */
    public void onValueChanged(int position, float value) {
    }

    /** Whether an online-AI token can be sent: not blank, at most 512 characters, no spaces or control characters. */
    public static boolean isValidKey(String key) {
        if (key == null || TextUtils2.isBlank(key) || key.length() > 512) {
            return false;
        }
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (Character.isISOControl(c) || c == ' ') {
                return false;
            }
        }
        return true;
    }

    /** Emoji-support piece: starts loading the emoji data; the app bundles no emoji font, so there is none to load. */
    public void init() {
    }
}
