package unnamed;

import android.view.DisplayCutout;

/** UI toolkit piece: the display cutout that window insets report. */
public final class CutoutInfo {
    public final DisplayCutout cutout;

    public CutoutInfo(DisplayCutout cutout) {
        this.cutout = cutout;
    }
}
