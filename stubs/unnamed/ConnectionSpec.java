package unnamed;

/**
 * Stand-in for the Kotlin runtime's synchronized lazy value: the initializer runs once, on the
 * first getValue().
 */
public final class ConnectionSpec {
    public Supplier initializer;
    public Object value;

    public ConnectionSpec(Supplier initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
