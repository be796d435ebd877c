package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

/** List-widget piece: a list child's layout params, with its view holder and the insets its item decorations add. */
public class SizeLayoutParams extends ViewGroup.MarginLayoutParams {
    public ViewHolder viewHolder;
    public final Rect decorInsets = new Rect();

    public SizeLayoutParams(int width, int height) {
        super(width, height);
    }
}
