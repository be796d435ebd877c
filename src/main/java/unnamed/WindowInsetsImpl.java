/*
 * Builds platform WindowInsets starting from an empty value found by reflection. That value is a
 * copy of the WindowInsets CONSUMED constant when it can be read, and otherwise an instance made
 * from an empty Rect. Each reflective lookup is tried once per process, with its looked-up flag
 * set even when it fails, so later builders reuse the result. System window insets are applied to
 * the platform object at once, while stable insets are held in listener and passed on in build().
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class WindowInsetsImpl extends WindowInsetsBuilderImpl {
   public static Field consumedField;
   public static boolean consumedFieldLookedUp;
   public static Constructor constructor;
   public static boolean constructorLookedUp;
   public EdgeInsets listener;
   public WindowInsets insets;

   public WindowInsetsImpl() {
      this.insets = createConsumedInsets();
   }

   public WindowInsetsImpl(InsetsWrapper de) {
      super(de);
      this.insets = de.b();
   }

   private static WindowInsets createConsumedInsets() {
      if (!consumedFieldLookedUp) {
         try {
            consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
         } catch (ReflectiveOperationException e) {
         }
         consumedFieldLookedUp = true;
      }
      Field field = consumedField;
      if (field != null) {
         try {
            // The field is static, so get is called with null.
            WindowInsets consumed = (WindowInsets) field.get(null);
            if (consumed != null) {
               return new WindowInsets(consumed);
            }
         } catch (ReflectiveOperationException e) {
         }
      }
      if (!constructorLookedUp) {
         try {
            constructor = WindowInsets.class.getConstructor(Rect.class);
         } catch (ReflectiveOperationException e) {
         }
         constructorLookedUp = true;
      }
      Constructor rectConstructor = constructor;
      if (rectConstructor != null) {
         try {
            return (WindowInsets) rectConstructor.newInstance(new Rect());
         } catch (ReflectiveOperationException e) {
            // Returns null when neither reflective route works, and build() then wraps null.
            return null;
         }
      }
      return null;
   }

   @Override
   public InsetsWrapper build() {
      this.applyInsetTypes();
      InsetsWrapper result = InsetsWrapper.wrap(this.insets, null);
      PlatformInsetsImpl impl = result.a;
      impl.k(null);
      impl.m(this.listener);
      return result;
   }

   @Override
   public void setStableInsets(EdgeInsets value) {
      // Kept only until build() passes it on.
      this.listener = value;
   }

   @Override
   public void setSystemWindowInsets(EdgeInsets value) {
      WindowInsets current = this.insets;
      // With null insets, setSystemWindowInsets changes nothing.
      if (current != null) {
         this.insets = current.replaceSystemWindowInsets(value.left, value.top, value.right, value.bottom);
      }
   }
}
