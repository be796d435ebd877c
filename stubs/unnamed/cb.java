package unnamed;

import android.net.Uri;

/** Media engine piece: a data request under its obfuscated name: uri (a), start position (f), length (g, -1 for all). */
public final class cb {
    public Uri a;
    public long f;
    public long g = -1L;
}
