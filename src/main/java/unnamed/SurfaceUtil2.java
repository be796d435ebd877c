/*
 * Forwards a SurfaceView to SurfaceConfigurator.configureSurface for setup.
 */
package unnamed;

import android.view.SurfaceView;

public abstract class SurfaceUtil2 {
    public static void prepareSurface(SurfaceView view) {
        SurfaceConfigurator.configureSurface(view);
    }
}
