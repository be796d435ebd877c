/*
 * Forwards both Spatializer state callbacks, for availability and for enabled changes, to the
 * owner's refresh. It ignores the spatializer and flag values it is given.
 */
package unnamed;

import android.media.Spatializer;

public final class SpatializerListener implements Spatializer.OnSpatializerStateChangedListener {
    public final FlagUtil owner;

    public SpatializerListener(final FlagUtil owner) {
        this.owner = owner;
    }

    @Override
    public final void onSpatializerAvailableChanged(final Spatializer spatializer, final boolean available) {
        this.owner.refresh();
    }

    @Override
    public final void onSpatializerEnabledChanged(final Spatializer spatializer, final boolean enabled) {
        this.owner.refresh();
    }
}
