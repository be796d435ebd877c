/*
 * Forwards a line-height value and its unit straight to TextView.setLineHeight.
 */
package unnamed;

import android.widget.TextView;

public abstract class TextLayoutUtils {
    public static void setLineHeight(TextView textView, int unit, float lineHeight) {
        textView.setLineHeight(unit, lineHeight);
    }
}
