package unnamed;

import android.net.Uri;

/** Library piece (downloadable fonts): the font a font provider served, where it is (path) and the fetch status (0 is OK). */
public final class FontInfo {
    public final Uri path;
    public final int status;

    public FontInfo(Uri path, int status) {
        this.path = path;
        this.status = status;
    }
}
