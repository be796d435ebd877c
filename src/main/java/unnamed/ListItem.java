package unnamed;

/** One line of a report: what it is about and what was found, shown as "label: value". */
public final class ListItem {
    public final String label;
    public final String value;

    public ListItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
