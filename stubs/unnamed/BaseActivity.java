package unnamed;

import android.app.Activity;

/** Stand-in for the bundled UI toolkit's activity base class, which every screen of the app extends. */
public class BaseActivity extends Activity {
    public final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
    // The screen's fragments, and its lifecycle as reported by LifecycleFragment through DurationParser.dispatch.
    public final HostController fragments = new HostController();
    public final LifecycleRegistry lifecycle = new LifecycleRegistry();

    public SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateRegistry;
    }
}
