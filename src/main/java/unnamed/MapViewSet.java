/*
 * Presents a CompactHashMap or an ArrayMap as a Set and chooses the behaviour of each operation
 * from mode. In the CompactHashMap modes, every method first calls delegateOrNull() and hands the
 * call to that map's entry set or key set when it returns one. Only when it returns null does the
 * code read the owner's own arrays, table and counters directly. Changes made through the set
 * therefore change the backing map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Mode 0 is the entry set of a CompactHashMap, mode 1 its key set; any other mode wraps an ArrayMap and uses
 * AbstractSet defaults for clear, contains and remove.
 */
public final class MapViewSet extends AbstractSet {
   /**
    * Fixed at construction and checked by every method; modes 0 and 1 cast source to
    * CompactHashMap, and any other mode casts it to ArrayMap.
    */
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
         ((CompactHashMap) this.source).clear();
         return;
      case 1:
         ((CompactHashMap) this.source).clear();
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
         CompactHashMap owner = (CompactHashMap) this.source;
         Map delegate = owner.delegateOrNull();
         boolean contains;
         // When CompactHashMap.delegateOrNull() returns a map, every operation goes to that map instead of the owner's own
         // tables.
         if (delegate != null) {
            contains = delegate.entrySet().contains(o);
         } else {
            if (o instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry) o;
               int index = owner.indexOf(entry.getKey());
               // An entry counts as present only when its key is found and the value stored at
               // that index equals the entry's value by AbstractRecord.equal, so a matching key
               // with a different value gives false.
               if (index != -1 && AbstractRecord.equal(owner.requireValues()[index], entry.getValue())) {
                  return true;
               }
            }
            contains = false;
         }
         return contains;
      }
      case 1:
         return ((CompactHashMap) this.source).containsKey(o);
      default:
         return super.contains(o);
      }
   }

   @Override
   public final Iterator iterator() {
      switch (this.mode) {
      case 0: {
         CompactHashMap owner = (CompactHashMap) this.source;
         Map delegate = owner.delegateOrNull();
         // Entry iteration passes 1 to CompactHashMapIterator, while key iteration in mode 1
         // passes 0.
         return delegate != null ? delegate.entrySet().iterator() : new CompactHashMapIterator(owner, 1);
      }
      case 1: {
         CompactHashMap owner = (CompactHashMap) this.source;
         Map delegate = owner.delegateOrNull();
         return delegate != null ? delegate.keySet().iterator() : new CompactHashMapIterator(owner, 0);
      }
      default:
         // Every other mode iterates the ArrayMap through MapIterator.
         return new MapIterator((ArrayMap) this.source);
      }
   }

   @Override
   public boolean remove(Object o) {
      switch (this.mode) {
      case 0: {
         CompactHashMap owner = (CompactHashMap) this.source;
         Map delegate = owner.delegateOrNull();
         boolean removed;
         if (delegate != null) {
            removed = delegate.entrySet().remove(o);
         } else {
            if (o instanceof Map.Entry) {
               Map.Entry entry = (Map.Entry) o;
               // While owner.needsAllocArrays() is true, nothing is removed and false is returned.
               if (!owner.needsAllocArrays()) {
                  int mask = owner.hashTableMask();
                  Object key = entry.getKey();
                  Object value = entry.getValue();
                  Object table = owner.table;
                  Objects.requireNonNull(table);
                  // Both key and value are passed in, and only a result other than -1 leads to a
                  // removal.
                  int index = Ir.V(key, value, mask, table, owner.requireEntries(), owner.requireKeys(), owner.requireValues());
                  if (index != -1) {
                     // size and metadata change only when an entry was actually found and removed.
                     owner.moveLastEntry(index, mask);
                     owner.size--;
                     owner.metadata += 32;
                     return true;
                  }
               }
            }
            removed = false;
         }
         return removed;
      }
      case 1: {
         CompactHashMap owner = (CompactHashMap) this.source;
         Map delegate = owner.delegateOrNull();
         // Key removal reports success unless removeHelper returns the CompactHashMap.NOT_FOUND marker.
         return delegate != null ? delegate.keySet().remove(o) : owner.removeHelper(o) != CompactHashMap.NOT_FOUND;
      }
      default:
         return super.remove(o);
      }
   }

   @Override
   public final int size() {
      switch (this.mode) {
      case 0:
         return ((CompactHashMap) this.source).size();
      case 1:
         return ((CompactHashMap) this.source).size();
      default:
         // The ArrayMap size is read straight from its size field.
         return ((ArrayMap) this.source).size;
      }
   }
}
