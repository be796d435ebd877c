package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** UI toolkit piece: the view that holds fragments in a layout, tied to its fragment manager. */
public final class FragmentContainerView extends FrameLayout {
    public final FragmentManager fragmentManager;

    public FragmentContainerView(Context context, AttributeSet attributeSet, FragmentManager fragmentManager) {
        super(context, attributeSet);
        this.fragmentManager = fragmentManager;
    }
}
