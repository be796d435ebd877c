package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** UI toolkit piece: one row of a menu list (the root of abc_list_menu_item_layout): the item's icon and title. */
public final class MenuItemView extends TextView {
    public MenuItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void bind(HoverEvent item) {
        setText(item.getTitle());
        setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
        setEnabled(item.isEnabled());
        setVisibility(item.isVisible() ? VISIBLE : GONE);
    }
}
