package unnamed;

import android.content.res.Resources;

/** UI toolkit piece: resources that the toolkit has already wrapped to tint their drawables; a context holding them needs no wrapping. */
public final class TintResources extends Resources {
    public TintResources(Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
    }
}
