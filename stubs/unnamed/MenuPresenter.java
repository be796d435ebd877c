package unnamed;

import android.content.Context;

/** UI toolkit piece: something that shows a menu (PointerEvent) and hears when it changes or closes. */
public interface MenuPresenter {
    void initForMenu(Context context, PointerEvent menu);

    boolean expandItemActionView(HoverEvent item);

    boolean collapseItemActionView(HoverEvent item);

    void setAdapter(DecoderFactory callback);

    void updateMenuView(boolean structureChanged);

    void onCloseMenu(PointerEvent menu, boolean allMenus);
}
