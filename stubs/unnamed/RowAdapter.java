package unnamed;

/** List-widget piece: shows a new value in the row at a position (with the caller's int argument). */
public interface RowAdapter {
    void update(int index, Object value, int argument);
}
