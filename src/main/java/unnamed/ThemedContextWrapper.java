package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ThemedContextWrapper extends ContextWrapper {
   public static final Object EMPTY = null;

   public static void checkResources(Context context) {
      if (!(context.getResources() instanceof uA)) {
         context.getResources();
         int sdk = rC.a;
      }
   }

   /**
    * Starts with a null base, so delegated Context calls need a base attached first.
    */
   protected ThemedContextWrapper() {
      super(null);
   }
}
