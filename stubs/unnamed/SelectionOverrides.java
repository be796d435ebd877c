package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Media engine piece: the track selection parameters, the overrides per track group and whether the lowest bitrate is forced. */
public final class SelectionOverrides {
    public final Map map = new HashMap();
    public boolean forceLowestBitrate;
}
