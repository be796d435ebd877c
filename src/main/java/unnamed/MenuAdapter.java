/*
 * Adapter that lists the host menu's items while hiding the one currently selected. syncSelection
 * finds that item's index by identity and stores it in selectedIndex, and getCount and getItem
 * then skip that slot. notifyDataSetChanged runs syncSelection first, so the count and the
 * position mapping match the current selection before views refresh.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrorio.lite.R;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    public final MenuHost host;
    public int selectedIndex = -1;

    public MenuAdapter(MenuHost menuHost) {
        this.host = menuHost;
        syncSelection();
    }

    public final void syncSelection() {
        int i = -1;
        PointerEvent pointerEvent = this.host.menu;
        HoverEvent hoverEvent = pointerEvent.selectedItem;
        if (hoverEvent != null) {
            pointerEvent.ensureItems();
            ArrayList arrayList = pointerEvent.items;
            int size = arrayList.size();
            int i2 = 0;
            while (true) {
                if (i2 >= size) {
                    break;
                } else if (((HoverEvent) arrayList.get(i2)) == hoverEvent) {
                    i = i2;
                    break;
                } else {
                    i2++;
                }
            }
        }
        this.selectedIndex = i;
    }

    public int getCount() {
        MenuHost menuHost = this.host;
        PointerEvent pointerEvent = menuHost.menu;
        // ensureItems runs before items is read, here and in getItem.
        pointerEvent.ensureItems();
        int size = pointerEvent.items.size();
        menuHost.getClass();
        if (this.selectedIndex < 0) {
            return size;
        }
        return size - 1;
    }

    public HoverEvent getItem(int i) {
        MenuHost menuHost = this.host;
        PointerEvent pointerEvent = menuHost.menu;
        pointerEvent.ensureItems();
        ArrayList arrayList = pointerEvent.items;
        menuHost.getClass();
        int i2 = this.selectedIndex;
        // Positions at or past the hidden slot shift by one: with items A, B, C, D and C selected
        // at index 2, the count is 3 and positions 0, 1, 2 return A, B, D.
        if (i2 >= 0 && i >= i2) {
            i++;
        }
        return (HoverEvent) arrayList.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view is reused when given; any view reaching bind must be a MenuItemView or
        // the cast throws.
        if (view == null) {
            view = this.host.inflater.inflate(R.layout.abc_list_menu_item_layout, viewGroup, false);
        }
        ((MenuItemView) view).bind(getItem(i));
        return view;
    }

    public void notifyDataSetChanged() {
        syncSelection();
        super.notifyDataSetChanged();
    }
}
