/*
 * Orders two objects by applying keyFunction to each and comparing the two keys with the wrapped
 * Ordering. Equality, hash code and string form depend on both the key function and the ordering.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class OnResultOfComparator extends Ordering implements Serializable {
    public final Transformer keyFunction;
    public final Ordering ordering;

    public OnResultOfComparator(Transformer keyFunction, Ordering ordering) {
        this.keyFunction = keyFunction;
        // Calling getClass() fails at once with a NullPointerException when ordering is null;
        // keyFunction has no such check.
        ordering.getClass();
        this.ordering = ordering;
    }

    @Override
    public final int compare(Object left, Object right) {
        Transformer function = this.keyFunction;
        // Each comparison applies the key function twice, once to each side.
        return this.ordering.compare(function.apply(left), function.apply(right));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof OnResultOfComparator) {
            OnResultOfComparator onResultOfComparator = (OnResultOfComparator) obj;
            if (this.keyFunction.equals(onResultOfComparator.keyFunction) && this.ordering.equals(onResultOfComparator.ordering)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals() compares, so equal comparators share a hash.
        return Arrays.hashCode(new Object[]{this.keyFunction, this.ordering});
    }

    @Override
    public final String toString() {
        return this.ordering + ".onResultOf(" + this.keyFunction + ")";
    }
}
