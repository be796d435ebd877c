package unnamed;

/** List-widget piece: the position of a row and the value to show in it, handed to a RowAdapter on the main thread. */
public final class RowInfo {
    public final int index;
    public final Object value;

    public RowInfo(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
