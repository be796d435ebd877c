package unnamed;

import android.net.Uri;

/** Media engine piece: a variant of an HLS master playlist, the url of its media playlist. */
public final class VariantInfo {
    public final Uri url;

    public VariantInfo(Uri url) {
        this.url = url;
    }
}
