package unnamed;

/**
 * UI toolkit piece: the emoji support. The app bundles no emoji font, so it never loads (load state
 * 3, the default) and text passes through unchanged.
 */
public final class TextShaper {
    public static final TextShaper instance = new TextShaper();

    public static TextShaper getInstance() {
        return instance;
    }

    public int getLoadState() {
        return 3;
    }

    public CharSequence process(CharSequence text, int start, int end) {
        return text;
    }
}
