package unnamed;

/** Plays a live channel of the library in the player. */
public final class OpenPlayerAction extends AssistantAction {
    public final LibraryItem item;

    public OpenPlayerAction(LibraryItem item) {
        this.item = item;
    }

    @Override
    public String getLabel() {
        return "Play " + item.name;
    }
}
