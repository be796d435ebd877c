package unnamed;

import android.net.Uri;

/** Media engine piece: a side-loaded subtitle request, its uri and the format details of the track it gives. */
public final class MediaRequest {
    public Uri uri;
    public String mimeType;
    public String language;
    public int selectionFlags;
    public int roleFlags;
    public String label;
    public String id;
}
