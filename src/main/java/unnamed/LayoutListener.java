/*
 * Nested-scrolling parent contract that also receives a child's layout bounds and an offset array.
 */
package unnamed;

import android.view.View;

import androidx.core.view.NestedScrollingParent2;

public interface LayoutListener extends NestedScrollingParent2 {
    void layout(View view, int left, int top, int right, int bottom, int outLeft, int[] offset);
}
