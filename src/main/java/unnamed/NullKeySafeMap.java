/*
 * Presents a delegate map with its null key hidden from every read. Containment, lookup, size,
 * emptiness and the key and entry sets leave the null key out, while put, putAll and remove go
 * straight to the delegate. A null key can therefore still be stored, yet this view never shows
 * it, except in toString. Lookups return values as List.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NullKeySafeMap implements Map {
   public final Map delegate;

   public NullKeySafeMap(Map delegate) {
      this.delegate = delegate;
   }

   /**
    * Scans the values of the visible entries: a null argument matches by identity, any other by
    * equals, so a delegate holding only null to x gives false for x.
    */
   public final boolean containsEntryValue(Object value) {
      Object iterator = this.entrySet().iterator();
      Object values = new EntryValueIterator((Iterator)iterator);
      if (value == null) {
         while(((PeekingIterator)values).hasNext()) {
            if (((PeekingIterator)values).next() == null) {
               return true;
            }
         }
      } else {
         while(((PeekingIterator)values).hasNext()) {
            if (value.equals(((PeekingIterator)values).next())) {
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public final void clear() {
      this.delegate.clear();
   }

   @Override
   public final boolean containsKey(Object key) {
      boolean contains;
      // A null key is never reported present, even when the delegate holds one.
      if (key != null && this.delegate.containsKey(key)) {
         contains = true;
      } else {
         contains = false;
      }

      return contains;
   }

   @Override
   public final boolean containsValue(Object value) {
      return this.containsEntryValue(value);
   }

   @Override
   public final Set entrySet() {
      // The filtered entry view underlies containsValue, hashCode and values(), so all three
      // exclude the null-key entry.
      return CollectionHelpers.filter(this.delegate.entrySet(), new NullKeyFilter(0));
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal;
      // Equality is decided by a map-comparison helper applied to this view, so a hidden null key
      // takes no part in it.
      if (other != null && AbstractRecord.mapEquals(this, other)) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public final Object get(Object key) {
      List values;
      if (key == null) {
         values = null;
      } else {
         // The delegate's value is cast to List, so a non-list value makes lookup throw
         // ClassCastException.
         values = (List)this.delegate.get(key);
      }

      return values;
   }

   @Override
   public final int hashCode() {
      return CollectionHelpers.hashCodeOf(this.entrySet());
   }

   @Override
   public final boolean isEmpty() {
      Map map = this.delegate;
      boolean empty;
      // For example, a delegate holding only null to [a] counts as empty.
      if (map.isEmpty() || map.size() == 1 && map.containsKey((Object)null)) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public final Set keySet() {
      return CollectionHelpers.filter(this.delegate.keySet(), new NullKeyFilter(1));
   }

   @Override
   public final Object put(Object key, Object value) {
      // Writes pass through unchanged, so putting under a null key alters the delegate without
      // changing this view's size.
      return this.delegate.put(key, value);
   }

   @Override
   public final void putAll(Map map) {
      this.delegate.putAll(map);
   }

   @Override
   public final Object remove(Object key) {
      return this.delegate.remove(key);
   }

   @Override
   public final int size() {
      Map map = this.delegate;
      int size = map.size();
      byte nullKeyCount;
      // A delegate with keys null and "a" has size 2, which this view reports as 1.
      if (map.containsKey((Object)null)) {
         nullKeyCount = 1;
      } else {
         nullKeyCount = 0;
      }

      return size - nullKeyCount;
   }

   @Override
   public final String toString() {
      // The delegate's own text is returned, null key included.
      return this.delegate.toString();
   }

   @Override
   public final Collection values() {
      // The collection is a live view: each iteration reads the current entry view, and its size
      // follows this map's size.
      return new AbstractCollection() {
         @Override
         public Iterator iterator() {
            return new EntryValueIterator(NullKeySafeMap.this.entrySet().iterator());
         }

         @Override
         public int size() {
            return NullKeySafeMap.this.size();
         }
      };
   }
}
