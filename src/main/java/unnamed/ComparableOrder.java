/*
 * Comparator over Comparable values with two shared instances: order 0 compares in natural order
 * and any other value in reverse, and reversed switches between the two instances.
 */
package unnamed;

import java.util.Comparator;

public final class ComparableOrder implements Comparator {
    public static final ComparableOrder NATURAL_ORDER;
    public static final ComparableOrder REVERSE_ORDER;
    public final int order;

    static {
        NATURAL_ORDER = new ComparableOrder(0);
        REVERSE_ORDER = new ComparableOrder(1);
    }

    public ComparableOrder(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object a, Object b) {
        int order = this.order;
        Comparable left = (Comparable)a;
        Comparable right = (Comparable)b;
        // Both arguments are cast to Comparable and null-checked, and a non-zero order swaps them.
        // So compare(1, 2) gives a negative result for NATURAL_ORDER and a positive one for
        // REVERSE_ORDER.
        switch (order) {
            default: {
                Intrinsics.checkNotNullParameter(left, "a");
                Intrinsics.checkNotNullParameter(right, "b");
                return right.compareTo(left);
            }
            case 0: 
        }
        Intrinsics.checkNotNullParameter(left, "a");
        Intrinsics.checkNotNullParameter(right, "b");
        return left.compareTo(right);
    }

    @Override
    public final Comparator reversed() {
        switch (this.order) {
            default: {
                return NATURAL_ORDER;
            }
            case 0: 
        }
        return REVERSE_ORDER;
    }
}
