package unnamed;

/** UI toolkit piece: the callback of a menu presenter, told when the menu it shows closes. */
public interface DecoderFactory {
    void onCloseMenu(PointerEvent menu, boolean allMenus);
}
