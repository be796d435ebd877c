package unnamed;

/** Collection-library piece: an immutable list of the first length elements of an array, kept without copying. */
public final class DefaultList extends ImmutableList {
    public final Object[] array;
    public final int length;

    public DefaultList(Object[] array, int length) {
        this.array = array;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException("index " + index + " of " + length);
        }
        return array[index];
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public boolean isPartialView() {
        return false;
    }
}
