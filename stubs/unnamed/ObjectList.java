package unnamed;

/** Collection-library piece: a growable array of objects whose first size elements are in use. */
public final class ObjectList {
    public Object[] elements = new Object[16];
    public int size;
}
