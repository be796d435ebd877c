/*
 * Tells whether a Surface is a CompatSurface.
 */
package unnamed;

import android.view.Surface;

/** Utility {@link Surface} methods. */
public abstract class SurfaceUtil {

  public static boolean isCompatSurface(Surface surface) {
    return surface instanceof CompatSurface;
  }
}
