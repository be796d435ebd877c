/*
 * Applies one surface lifecycle setting, value 2, to a SurfaceView.
 */
package unnamed;

import android.view.SurfaceView;

public abstract class SurfaceConfigurator {

    public static void configureSurface(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }
}
