/*
 * Empties a pooled ObjectList on clear(): it hands the first element, if any, to
 * LayoutFactory.release, then nulls every used slot and sets the size to zero.
 */
package unnamed;

public final class ClearableHolder extends ClearableBase {
   public final ObjectList buffer = new ObjectList();
   public static final Handler2 LIST_FACTORY = new Handler2(20);

   @Override
   public final void clear() {
      ObjectList trackElementArray = this.buffer;
      int size = trackElementArray.size;
      if (size > 0) {
         LayoutFactory.release(trackElementArray.elements[0]);
      }

      Object[] localObjectArray = trackElementArray.elements;

      // Only the first size slots are nulled, which drops the references while keeping the array's
      // capacity.
      for(int counter = 0; counter < size; ++counter) {
         localObjectArray[counter] = null;
      }

      trackElementArray.size = 0;
   }
}
