package unnamed;

/** A section header row of the Recordings tab. */
public final class HeaderItem extends ListItem2 {
    public final String text;

    public HeaderItem(String text) {
        this.text = text;
    }
}
