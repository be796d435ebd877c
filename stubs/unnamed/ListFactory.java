package unnamed;

/** Collection-library piece: makes an immutable list of the first size elements of an array, without copying. */
public final class ListFactory {
    private ListFactory() {
    }

    public static ImmutableList fromArray(int size, Object[] array) {
        return size == 0 ? ImmutableList.DEFAULT : new DefaultList(array, size);
    }
}
