package unnamed;

/**
 * UI toolkit piece: the attribute set of the toolkit's text views; index 14 is emojiCompatEnabled.
 * The app declares none of the toolkit's own text attributes (entries 1 to 14), so they stay unset.
 */
public final class AttributeIds {
    public static final int[] emojiAttrs = {android.R.attr.textAppearance, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
}
