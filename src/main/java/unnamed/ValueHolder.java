package unnamed;

/**
 * Holds one ValueWrapper reference, fixed at construction.
 */
public final class ValueHolder {

    public final ValueWrapper value;

    public ValueHolder(ValueWrapper value) {
        this.value = value;
    }
}
