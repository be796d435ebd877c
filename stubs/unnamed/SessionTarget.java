package unnamed;

import android.media.MediaFormat;

/** Media engine piece: the configuration of a codec about to be set up; params is the format it is given. */
public final class SessionTarget {
    public MediaFormat params;
}
