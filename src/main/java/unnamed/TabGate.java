package unnamed;

import com.dorrorio.lite.ui.MainActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * The rail's view of the provider's nav flags, and the licence store's update listener while the
 * main screen is visible. isDisabled(id) is true when the provider turned that section off.
 */
public final class TabGate implements Function1<Object, Object> {
    public final AdminPrefs prefs;
    public final MainActivity activity;

    public TabGate(AdminPrefs prefs, MainActivity activity) {
        this.prefs = prefs;
        this.activity = activity;
    }

    public TabGate(MainActivity activity, AdminPrefs prefs) {
        this(prefs, activity);
    }

    public boolean isDisabled(String id) {
        return prefs.isNavDisabled(id);
    }

    /** A new update offer: the prompt is shown on the main thread. */
    @Override
    public Object invoke(Object value) {
        activity.runOnUiThread(new MultiTaskRunnable(activity, 27, prefs));
        return Unit.INSTANCE;
    }
}
