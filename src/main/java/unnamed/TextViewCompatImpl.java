/*
 * Base text layout behaviour. configureLayoutBuilder leaves the builder unchanged, and
 * isHorizontallyScrolling reads getHorizontallyScrolling by name through ReflectionUtils, with
 * false as the default argument.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public class TextViewCompatImpl {
    public void configureLayoutBuilder(StaticLayout.Builder builder, TextView textView) {
    }

    public boolean isHorizontallyScrolling(TextView textView) {
        return ((Boolean) ReflectionUtils.invokeOrDefault(textView, "getHorizontallyScrolling", false)).booleanValue();
    }
}
