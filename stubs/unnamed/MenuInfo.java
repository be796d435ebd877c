package unnamed;

/** UI toolkit piece: one level of a cascading menu: the menu it shows. */
public final class MenuInfo {
    public final PointerEvent menu;

    public MenuInfo(PointerEvent menu) {
        this.menu = menu;
    }
}
