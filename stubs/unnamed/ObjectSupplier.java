package unnamed;

/** Media engine piece: supplies an object each time it is asked. */
public interface ObjectSupplier {
    Object get();
}
