package unnamed;

/** UI toolkit piece: the item hover listener of a cascading menu popup, tied to its popup. */
public final class Menu {
    public final LayoutObserverOwner owner;

    public Menu(LayoutObserverOwner owner) {
        this.owner = owner;
    }
}
