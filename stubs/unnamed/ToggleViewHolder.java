package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/** List-widget piece: the fast scroller's thumb and track drawables and the list they are drawn on. */
public final class ToggleViewHolder {
    public Drawable iconView;
    public Drawable labelView;
    public View root;
}
