/*
 * Once registered for the app's activity lifecycle, each time any screen resumes it runs
 * BlockedNotifier's kind-0 licence-state work; every other callback does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dorrorio.lite.LiteApp;

/** Shows a notice that arrived while no screen was open, when the next screen comes up. */
public final class LoginPrompt implements Application.ActivityLifecycleCallbacks {
    public final LiteApp app;

    public LoginPrompt(LiteApp app) {
        this.app = app;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs inline rather than posted: Android delivers lifecycle callbacks on the main thread,
        // so no Handler relay is needed, unlike MainThreadRelay.
        new BlockedNotifier(app, 0).run();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
