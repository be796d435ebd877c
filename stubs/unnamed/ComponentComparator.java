package unnamed;

import java.util.Comparator;

/** Collection-library piece: a comparator that CompoundOrdering chains with another. */
public interface ComponentComparator extends Comparator {
}
