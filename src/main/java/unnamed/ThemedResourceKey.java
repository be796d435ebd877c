/*
 * Groups a color state list with the configuration and theme it was resolved under, keeping only
 * the theme's hash code, or 0 for a null theme.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemedResourceKey {
    public final ColorStateList colors;
    public final Configuration config;
    public final int themeHash;

    public ThemedResourceKey(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
        this.colors = colorStateList;
        this.config = configuration;
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
