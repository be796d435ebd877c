package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The online-AI answer cache: request body to answer, at most 32 entries, the oldest dropped first. */
public final class EntryMap extends LinkedHashMap<String, Entry> {
    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Entry> eldest) {
        return size() > 32;
    }
}
