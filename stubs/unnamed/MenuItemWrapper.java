package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/** UI toolkit piece: a platform menu item that passes every call to a toolkit menu item. */
public final class MenuItemWrapper implements MenuItem {
    public final Context context;
    public final BaseMenuItem item;

    public MenuItemWrapper(Context context, BaseMenuItem item) {
        this.context = context;
        this.item = item;
    }

    @Override public int getItemId() { return this.item.getItemId(); }
    @Override public int getGroupId() { return this.item.getGroupId(); }
    @Override public int getOrder() { return this.item.getOrder(); }
    @Override public MenuItem setTitle(CharSequence title) { this.item.setTitle(title); return this; }
    @Override public MenuItem setTitle(int title) { this.item.setTitle(title); return this; }
    @Override public CharSequence getTitle() { return this.item.getTitle(); }
    @Override public MenuItem setTitleCondensed(CharSequence title) { this.item.setTitleCondensed(title); return this; }
    @Override public CharSequence getTitleCondensed() { return this.item.getTitleCondensed(); }
    @Override public MenuItem setIcon(Drawable icon) { this.item.setIcon(icon); return this; }
    @Override public MenuItem setIcon(int iconRes) { this.item.setIcon(iconRes); return this; }
    @Override public Drawable getIcon() { return this.item.getIcon(); }
    @Override public MenuItem setIntent(Intent intent) { this.item.setIntent(intent); return this; }
    @Override public Intent getIntent() { return this.item.getIntent(); }
    @Override public MenuItem setShortcut(char numericChar, char alphaChar) { this.item.setShortcut(numericChar, alphaChar); return this; }
    @Override public MenuItem setNumericShortcut(char numericChar) { this.item.setNumericShortcut(numericChar); return this; }
    @Override public char getNumericShortcut() { return this.item.getNumericShortcut(); }
    @Override public MenuItem setAlphabeticShortcut(char alphaChar) { this.item.setAlphabeticShortcut(alphaChar); return this; }
    @Override public char getAlphabeticShortcut() { return this.item.getAlphabeticShortcut(); }
    @Override public MenuItem setCheckable(boolean checkable) { this.item.setCheckable(checkable); return this; }
    @Override public boolean isCheckable() { return this.item.isCheckable(); }
    @Override public MenuItem setChecked(boolean checked) { this.item.setChecked(checked); return this; }
    @Override public boolean isChecked() { return this.item.isChecked(); }
    @Override public MenuItem setVisible(boolean visible) { this.item.setVisible(visible); return this; }
    @Override public boolean isVisible() { return this.item.isVisible(); }
    @Override public MenuItem setEnabled(boolean enabled) { this.item.setEnabled(enabled); return this; }
    @Override public boolean isEnabled() { return this.item.isEnabled(); }
    @Override public boolean hasSubMenu() { return this.item.hasSubMenu(); }
    @Override public SubMenu getSubMenu() { return this.item.getSubMenu(); }
    /**
     * The toolkit's wrapper wraps this listener so it is called with the wrapper item; here it is
     * handed to the inner item as given.
     */
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { this.item.setOnMenuItemClickListener(listener); return this; }
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return this.item.getMenuInfo(); }
    @Override public void setShowAsAction(int actionEnum) { this.item.setShowAsAction(actionEnum); }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { this.item.setShowAsActionFlags(actionEnum); return this; }
    /**
     * The toolkit's wrapper adapts a collapsible action view before passing it on and unwraps it
     * in getActionView; here views pass through unchanged.
     */
    @Override public MenuItem setActionView(View view) { this.item.setActionView(view); return this; }
    @Override public MenuItem setActionView(int resId) { this.item.setActionView(resId); return this; }
    @Override public View getActionView() { return this.item.getActionView(); }
    /**
     * The toolkit's wrapper turns the platform provider into a support one built with context and
     * unwraps it on read; here it passes through and context is never read.
     */
    @Override public MenuItem setActionProvider(ActionProvider actionProvider) { this.item.setActionProvider(actionProvider); return this; }
    @Override public ActionProvider getActionProvider() { return this.item.getActionProvider(); }
    @Override public boolean expandActionView() { return this.item.expandActionView(); }
    @Override public boolean collapseActionView() { return this.item.collapseActionView(); }
    @Override public boolean isActionViewExpanded() { return this.item.isActionViewExpanded(); }
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { this.item.setOnActionExpandListener(listener); return this; }
}
