/*
 * Orders two objects by asking each comparator in turn and returning the first non-zero result, so
 * the secondary only breaks ties. equals, hashCode and toString follow the comparator array's
 * contents in order.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundOrdering extends Ordering implements Serializable {
    public final Comparator[] comparators;

    public CompoundOrdering(ComponentComparator primary, ComponentComparator secondary) {
        this.comparators = new Comparator[]{primary, secondary};
    }

    @Override // java.util.Comparator
    public int compare(Object left, Object right) {
        int i = 0;
        while (true) {
            Comparator[] parts = this.comparators;
            if (i < parts.length) {
                int result = parts[i].compare(left, right);
                if (result != 0) {
                    return result;
                }
                i++;
            } else {
                return 0;
            }
        }
    }

    @Override // java.util.Comparator
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof CompoundOrdering)) {
            return false;
        }
        CompoundOrdering that = (CompoundOrdering) object;
        return Arrays.equals(this.comparators, that.comparators);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public String toString() {
        return LayoutFactory.concatenate(new StringBuilder("Ordering.compound("), Arrays.toString(this.comparators), ")");
    }
}
