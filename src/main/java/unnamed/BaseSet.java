package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class BaseSet extends AbstractSet {
  @Override
  public boolean removeAll(Collection c) {
    c.getClass(); // null check
    boolean changed = false;
    // A larger set is probed for each own element instead of being walked.
    if (c instanceof Set && c.size() > size()) {
      Iterator iterator = iterator();
      while (iterator.hasNext()) {
        if (c.contains(iterator.next())) {
          iterator.remove();
          changed = true;
        }
      }
    } else {
      // Each element of c is removed by value. Duplicates in c or absent values do no harm.
      for (Object o : c) {
        changed |= remove(o);
      }
    }
    return changed;
  }

  @Override
  public boolean retainAll(Collection c) {
    c.getClass(); // null check
    return super.retainAll(c);
  }
}
