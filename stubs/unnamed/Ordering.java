package unnamed;

import java.util.Comparator;

/** Collections-library piece: a comparator that can be reversed. */
public abstract class Ordering implements ComponentComparator {
    public static Ordering from(Comparator comparator) {
        if (comparator instanceof Ordering) {
            return (Ordering) comparator;
        }
        return new Ordering() {
            @Override
            public int compare(Object left, Object right) {
                return comparator.compare(left, right);
            }
        };
    }

    /**
     * Reversing an already reversed ordering wraps it once more here, whereas the library's
     * version simply returns the forward ordering it reversed.
     */
    public Ordering reverse() {
        Ordering forward = this;
        return new Ordering() {
            @Override
            public int compare(Object left, Object right) {
                return forward.compare(right, left);
            }
        };
    }
}
