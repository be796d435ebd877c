/*
 * Abstract ContextWrapper created with no base context, plus a static helper that reads a
 * context's resources and the SDK level when those resources are not TintResources.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

public abstract class ThemedContextWrapper extends ContextWrapper {
   public static final Object EMPTY = null;

   public static void checkResources(Context context) {
      if (!(context.getResources() instanceof TintResources)) {
         context.getResources();
         int sdk = BuildVersion.SDK_INT;
      }
   }

   protected ThemedContextWrapper() {
      super(null);
   }
}
