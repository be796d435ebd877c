/*
 * Wraps platform WindowInsets to expose display cutout data through the insets wrapper types.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends PlatformInsetsImpl {
   public DisplayCutoutWindowInsets(InsetsWrapper wrapper, WindowInsets insets) {
      super(wrapper, insets);
   }

   @Override
   public InsetsWrapper consumeDisplayCutout() {
      // Consuming returns a fresh wrapper with no root insets attached.
      return InsetsWrapper.wrap(this.insets.consumeDisplayCutout(), null);
   }

   @Override
   public CutoutInfo getDisplayCutout() {
      DisplayCutout cutout = this.insets.getDisplayCutout();
      // Returns null when the window has no cutout.
      return cutout == null ? null : new CutoutInfo(cutout);
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof DisplayCutoutWindowInsets)) {
         return false;
      } else {
         PlatformInsetsImpl other = (DisplayCutoutWindowInsets) o;
         // Two wrappers are equal only when both the wrapped insets and the root insets match.
         return Objects.equals(this.insets, other.insets) && Objects.equals(this.rootInsets, other.rootInsets);
      }
   }

   @Override
   public int hashCode() {
      // Hashes only the insets, which equal objects share, so the equals/hashCode contract holds.
      return this.insets.hashCode();
   }
}
