package unnamed;

import java.util.HashMap;

/** UI toolkit piece: maps toolkit menu items to the platform items that wrap them. */
public final class WrapperMap extends HashMap {
}
