package unnamed;

/** Stand-in for the Kotlin runtime's three-argument function type as the lists use it: fills a row view with an item. */
public interface Binder {
    void bind(Object view, Object item, Integer position);
}
