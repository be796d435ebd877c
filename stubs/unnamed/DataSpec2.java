package unnamed;

import android.net.Uri;

/** Media engine piece: a data request (the engine's DataSpec, with fewer members): uri, start position, length (-1 for all). */
public final class DataSpec2 {
    public Uri uri;
    public long position;
    public long length = -1L;
}
