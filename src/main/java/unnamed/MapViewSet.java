package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Mode 0 is the entry set of a w9, mode 1 its key set; any other mode wraps an ArrayMap and uses
 * AbstractSet defaults for clear, contains and remove.
 */
public final class MapViewSet extends AbstractSet {
   public final int mode;
   public final Map source;

   public MapViewSet(Map source, int mode) {
      this.mode = mode;
      this.source = source;
   }

   @Override
   public void clear() {
      switch (this.mode) {
      case 0:
         ((w9) this.source).clear();
         return;
      case 1:
         ((w9) this.source).clear();
         return;
      default:
         super.clear();
         return;
      }
   }

   @Override
   public boolean contains(Object o) {
      switch (this.mode) {
      case 0: {
         w9 owner = (w9) this.source;
         Map delegate = owner.b();
         boolean contains;
         // When w9.b() returns a map, every operation goes to that map instead of the owner's own
         // tables.
         if (delegate != null) {
            contains = delegate.entrySet().contains(o);
         } else {
            if (o instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry) o;
               int index = owner.d(entry.getKey());
               // An entry matches only if both its key is present and its value matches the stored
               // one.
               if (index != -1 && AbstractRecord.equal(owner.j()[index], entry.getValue())) {
                  return true;
               }
            }
            contains = false;
         }
         return contains;
      }
      case 1:
         return ((w9) this.source).containsKey(o);
      default:
         return super.contains(o);
      }
   }

   @Override
   public final Iterator iterator() {
      switch (this.mode) {
      case 0: {
         w9 owner = (w9) this.source;
         Map delegate = owner.b();
         return delegate != null ? delegate.entrySet().iterator() : new s9(owner, 1);
      }
      case 1: {
         w9 owner = (w9) this.source;
         Map delegate = owner.b();
         return delegate != null ? delegate.keySet().iterator() : new s9(owner, 0);
      }
      default:
         return new MapIterator((ArrayMap) this.source);
      }
   }

   @Override
   public boolean remove(Object o) {
      switch (this.mode) {
      case 0: {
         w9 owner = (w9) this.source;
         Map delegate = owner.b();
         boolean removed;
         if (delegate != null) {
            removed = delegate.entrySet().remove(o);
         } else {
            if (o instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry) o;
               // While owner.f() is true, nothing is removed and false is returned.
               if (!owner.f()) {
                  int mask = owner.c();
                  Object key = entry.getKey();
                  Object value = entry.getValue();
                  Object table = owner.i;
                  Objects.requireNonNull(table);
                  int index = Ir.V(key, value, mask, table, owner.h(), owner.i(), owner.j());
                  if (index != -1) {
                     // n and m change only when an entry was actually found and removed.
                     owner.e(index, mask);
                     owner.n--;
                     owner.m += 32;
                     return true;
                  }
               }
            }
            removed = false;
         }
         return removed;
      }
      case 1: {
         w9 owner = (w9) this.source;
         Map delegate = owner.b();
         // Key removal reports success unless g returns the w9.r marker.
         return delegate != null ? delegate.keySet().remove(o) : owner.g(o) != w9.r;
      }
      default:
         return super.remove(o);
      }
   }

   @Override
   public final int size() {
      switch (this.mode) {
      case 0:
         return ((w9) this.source).size();
      case 1:
         return ((w9) this.source).size();
      default:
         return ((ArrayMap) this.source).size;
      }
   }
}
