package unnamed;

import android.graphics.Typeface;

/**
 * Library piece (a grab-bag under one obfuscated name): a callback that is handed a loaded font,
 * among the other roles its callers give it.
 */
public abstract class TypefaceCallback {
    /** Receives a font once it has loaded; a subclass that waits for one overrides this. */
    public void onFontRetrieved(Typeface typeface) {
    }
}
