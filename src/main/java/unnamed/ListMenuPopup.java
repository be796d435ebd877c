/*
 * Abstract base for list-style menu popups. Subclasses supply the anchor, menu, gravity, offsets
 * and dismissal, while this class routes list item clicks back to the owning menu. Its static
 * helpers measure the widest item view up to a cap and tell whether any visible item has an icon.
 * Action-view expansion is declined and menu initialization does nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class ListMenuPopup implements MenuPresenter, SubMenuPresenter, AdapterView.OnItemClickListener {
    public Rect anchorBounds;

    /**
     * Measures every adapter item with unspecified width and height and returns the widest, or
     * returns i as soon as an item reaches it; an empty adapter gives 0. A view is reused as
     * convertView while consecutive items share a view type, and a single FrameLayout is made
     * lazily as their parent. For example, widths 120 then 300 with a cap of 250 return 250 at the
     * second item, and with a cap of 400 they return 300.
     */
    public static int measureContentWidth(ListAdapter listAdapter, Context context, int i) {
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(0, 0);
        int count = listAdapter.getCount();
        View view = null;
        FrameLayout frameLayout = null;
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < count; i4++) {
            int itemViewType = listAdapter.getItemViewType(i4);
            if (itemViewType != i2) {
                view = null;
                i2 = itemViewType;
            }
            if (frameLayout == null) {
                frameLayout = new FrameLayout(context);
            }
            view = listAdapter.getView(i4, view, frameLayout);
            view.measure(makeMeasureSpec, makeMeasureSpec2);
            int measuredWidth = view.getMeasuredWidth();
            if (measuredWidth >= i) {
                return i;
            }
            if (measuredWidth > i3) {
                i3 = measuredWidth;
            }
        }
        return i3;
    }

    /**
     * Returns true at the first visible item that has an icon; hidden items with icons do not
     * count.
     */
    public static boolean hasIconItems(PointerEvent pointerEvent) {
        int size = pointerEvent.items.size();
        for (int i = 0; i < size; i++) {
            MenuItem item = pointerEvent.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean collapseItemActionView(HoverEvent hoverEvent) {
        return false;
    }

    @Override
    public final boolean expandItemActionView(HoverEvent hoverEvent) {
        return false;
    }

    @Override
    public final void initForMenu(Context context, PointerEvent pointerEvent) {
    }

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean z);

    public abstract void setGravity(int i);

    public abstract void setHorizontalOffset(int i);

    public abstract void setMenu(PointerEvent pointerEvent);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean z);

    public abstract void setVerticalOffset(int i);

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ListAdapter listAdapter = (ListAdapter) adapterView.getAdapter();
        // The header-wrapping adapter is unwrapped to reach the dispatcher holding the menu. The
        // item is read from the outer adapter so that the clicked position lines up.
        MenuItemDispatcher menuItemDispatcher = listAdapter instanceof HeaderViewListAdapter ? (MenuItemDispatcher) ((HeaderViewListAdapter) listAdapter).getWrappedAdapter() : (MenuItemDispatcher) listAdapter;
        MenuItem menuItem = (MenuItem) listAdapter.getItem(i);
        // Passes 4 only when this is a cascading popup (LayoutObserverOwner), and 0 otherwise.
        menuItemDispatcher.menu.performItemAction(menuItem, this, (this instanceof LayoutObserverOwner) ? 4 : 0);
    }
}
