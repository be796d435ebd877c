package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Fragment-library piece: the callbacks (Runnables) a HostController runs when its configuration, memory level, window or picture-in-picture mode changes. */
public final class ItemRegistry {
    private final ArrayList<Object> all = new ArrayList<>();

    public final List<Object> getAll() {
        return all;
    }
}
