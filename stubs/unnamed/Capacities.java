package unnamed;

/** Collection-library piece: how far a builder's array grows. */
public final class Capacities {
    private Capacities() {
    }

    /** About one and a half times the old capacity, and at least the needed one. */
    public static int expanded(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
        }
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
