package unnamed;

import android.view.View;

public interface LayoutListener extends ViewCallback {
    /**
     * Receives a view with its left, top, right and bottom edges.
     */
    void layout(View view, int left, int top, int right, int bottom, int outLeft, int[] offset);
}
