package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorrorio.lite.R;

/** UI toolkit piece: the list adapter of a menu popup, one row per item of its menu. */
public final class MenuItemDispatcher extends BaseAdapter {
    public final PointerEvent menu;
    public final LayoutInflater inflater;
    public boolean forceShowIcon;

    public MenuItemDispatcher(PointerEvent menu, LayoutInflater inflater) {
        this.menu = menu;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        this.menu.ensureItems();
        return this.menu.items.size();
    }

    @Override
    public HoverEvent getItem(int position) {
        this.menu.ensureItems();
        return (HoverEvent) this.menu.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.abc_list_menu_item_layout, parent, false);
        }
        MenuItemView itemView = (MenuItemView) view;
        itemView.bind(getItem(position));
        // Icons show only when the popup asks for them.
        if (!this.forceShowIcon) {
            // The library's adapter still shows icons when the menu turns its optional icons on;
            // this one clears them whenever forceShowIcon is false.
            itemView.setCompoundDrawablesRelative(null, null, null, null);
        }
        return view;
    }
}
