package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/** Media engine piece: the placeholder surface the engine renders to when no view surface is attached. */
public final class CompatSurface extends Surface {
    public CompatSurface(SurfaceTexture texture) {
        super(texture);
    }
}
