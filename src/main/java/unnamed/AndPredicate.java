/*
 * Combines a list of predicates into one that accepts a value only when every listed predicate
 * accepts it, checked in list order.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable {
    public final List predicates;
    public AndPredicate(List predicates) {
      this.predicates = predicates;
    }
    @Override public final boolean apply(
        Object t) {
      // Stops at the first predicate that rejects, so later ones are not called; an empty list
      // accepts every value.
      for (int i = 0; i < predicates.size(); i++) {
        if (!((Predicate) predicates.get(i)).apply(t)) {
          return false;
        }
      }
      return true;
    }
    @Override public final boolean equals(
        Object obj) {
      if (obj instanceof AndPredicate) {
        AndPredicate that = (AndPredicate) obj;
        return predicates.equals(that.predicates);
      }
      return false;
    }
    @Override public final int hashCode() {
      // Adds a fixed constant to the list hash so this differs from the hash of the bare list.
      return predicates.hashCode() + 306654252;
    }
    @Override public final String toString() {
      StringBuilder result = new StringBuilder("Predicates.and(");
      boolean first = true;
      for (Object p : predicates) {
        if (!first) {
          result.append(',');
        }
        result.append(p);
        first = false;
      }
      result.append(')');
      return result.toString();
    }
  }
