/*
 * Pair of two nullable values with component-wise equality, a null-safe hash and a "(first,
 * second)" string form.
 */
package unnamed;

import java.io.Serializable;

public final class Pair2 implements Serializable {
    public final Object first;
    public final Object second;

    public Pair2(final Object first, final Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(final Object o) {
        // Uses Intrinsics.areEqual for each component, so two pairs holding nulls in the same
        // positions are equal.
        return this == o || (o instanceof Pair2 && Intrinsics.areEqual(this.first, ((Pair2)o).first) && Intrinsics.areEqual(this.second, ((Pair2)o).second));
    }

    @Override
    public final int hashCode() {
        final Object first = this.first;
        int secondHash = 0;
        int firstHash;
        if (first == null) {
            firstHash = 0;
        }
        else {
            firstHash = first.hashCode();
        }
        // The hash is 31 * hash(first) + hash(second), with null counting as 0. For example, a
        // null first and a second that hashes to 5 give 5.
        final int scaled = firstHash * 31;
        final Object second = this.second;
        if (second != null) {
            secondHash = second.hashCode();
        }
        return scaled + secondHash;
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ')';
    }
}
