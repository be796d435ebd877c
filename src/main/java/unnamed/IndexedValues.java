/*
 * Ten int slots, with a bitmask that records which slots have been set. putAll copies only the
 * slots marked in the other object.
 */
package unnamed;

public final class IndexedValues {
    public final int[] values = new int[10];
    public int mask;

    public final int getSlot7OrMax() {
        // Without bit 7 in the mask, it returns 65535.
        return (mask & 0x80) != 0 ? values[7] : 0xFFFF;
    }

    public final void putAll(IndexedValues other) {
        Intrinsics.checkNotNullParameter(other, "other");
        for (int i = 0; i < 10; i++) {
            if ((other.mask & (1 << i)) != 0) {
                setValue(i, other.values[i]);
            }
        }
    }

    public final void setValue(int index, int value) {
        // Indexes outside 0 to 9 are ignored silently and the mask is left unchanged.
        if (index >= 0 && index < values.length) {
            mask |= 1 << index;
            values[index] = value;
        }
    }
}
