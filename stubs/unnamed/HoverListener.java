package unnamed;

/** UI toolkit piece: hears the pointer move onto (enter) and off (exit) an item of a menu list. */
public interface HoverListener {
    void onEnter(PointerEvent menu, HoverEvent item);

    void onExit(PointerEvent menu, HoverEvent item);
}
