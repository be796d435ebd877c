package unnamed;

import java.util.HashMap;

/** UI toolkit piece: the registry of an activity's saved-state providers, one per key. */
public final class SavedStateRegistry {
    public final HashMap<String, BundleProvider> providers = new HashMap<>();

    public void registerSavedStateProvider(String key, BundleProvider provider) {
        if (this.providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        this.providers.put(key, provider);
    }
}
