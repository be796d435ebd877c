/*
 * Returns the drawable a CompoundButton uses for its button, through getButtonDrawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public abstract class CompoundButtonHelper {
    public static Drawable buttonDrawableOf(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
