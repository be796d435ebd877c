package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * UI toolkit piece: the list inside a list popup. A list that hijacks focus acts focused, so that its
 * selection shows while the anchor keeps the real focus.
 */
public class PopupView extends ListView {
    public final boolean hijackFocus;
    public boolean listSelectionHidden;

    public PopupView(Context context, boolean hijackFocus) {
        super(context, null, android.R.attr.dropDownListViewStyle);
        this.hijackFocus = hijackFocus;
        setCacheColorHint(0);
    }

    public final void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    @Override
    public boolean isInTouchMode() {
        return (this.hijackFocus && this.listSelectionHidden) || super.isInTouchMode();
    }

    @Override
    public boolean hasWindowFocus() {
        return this.hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return this.hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return this.hijackFocus || super.hasFocus();
    }
}
