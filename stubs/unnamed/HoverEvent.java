package unnamed;

/** UI toolkit piece: a menu item (the toolkit's menu item implementation), tied to the menu that holds it. */
public abstract class HoverEvent implements BaseMenuItem {
    public PointerEvent menu;
}
