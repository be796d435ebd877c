package unnamed;

import android.view.View;

/** UI toolkit piece: the wrapper of a toolbar; its toolbar view is shown and hidden by animations. */
public final class ToolbarWidgetWrapper {
    public final View toolbar;

    public ToolbarWidgetWrapper(View toolbar) {
        this.toolbar = toolbar;
    }
}
