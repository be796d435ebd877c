package unnamed;

import java.util.Arrays;

/** Runtime helper: empties an object array. */
public final class ArrayFill {
    private ArrayFill() {
    }

    public static void clear(Object[] array) {
        Arrays.fill(array, null);
    }
}
