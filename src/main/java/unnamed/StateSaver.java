/*
 * Supplies a saved-state Bundle in one of two modes fixed by the constructor. Kind 0 wraps an
 * activity and returns an empty Bundle after calling getSavedStateRegistry. Kind 1 registers
 * itself under the Restarter key and saves its class-name set.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class StateSaver implements BundleProvider {

    public final int kind;

    public final Object target;

    public StateSaver(BaseActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    @Override
    public final Bundle getBundle() {
        switch (this.kind) {
            case 0:
                Bundle bundle = new Bundle();
                ((BaseActivity) this.target).getSavedStateRegistry();
                return bundle;
            default:
                Bundle bundle2 = new Bundle();
                // The LinkedHashSet keeps insertion order in the saved list, and an empty set
                // saves an empty list under "classes_to_restore".
                bundle2.putStringArrayList(
                    "classes_to_restore", new ArrayList<String>(
                        (LinkedHashSet)
                            this.target));
                return bundle2;
        }
    }

    public StateSaver(SavedStateRegistry registry) {
        this.kind = 1;
        this.target = new LinkedHashSet();
        // Registration comes last, after kind and target are assigned, so getBundle already sees
        // both.
        registry.registerSavedStateProvider(

            "androidx.savedstate.Restarter", this);
    }
}
