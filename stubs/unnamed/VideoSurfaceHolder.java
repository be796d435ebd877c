package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Media engine piece: the surface state of the spherical (360°) video view: its SurfaceTexture, the Surface made
 * from it, and the players' listeners (ComponentListener) told when the surface changes. The stand-in renders nothing.
 */
public final class VideoSurfaceHolder {
    public SurfaceTexture texture;
    public Surface surface;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
