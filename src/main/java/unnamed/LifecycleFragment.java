/*
 * A fragment that turns its own lifecycle callbacks into LifecycleEvents for its activity. The
 * events are dispatched only below SDK 29. While registry is set, onStart and onResume also update
 * a ProcessLifecycleTracker held in registry.target. onDestroy clears registry, so later callbacks
 * on this instance skip the tracker.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

public final class LifecycleFragment extends Fragment {

    public static final int defaultId;
    public TypefaceHolder registry;

    static {
        defaultId = 0;
    }

    public LifecycleFragment() {
    }

    public final void dispatchLifecycleEvent(LifecycleEvent event) {
        // On SDK 29 and above this method does nothing; getActivity must be non-null below that.
        if (Build.VERSION.SDK_INT < 29) {
            Activity activity = getActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "activity");
            DurationParser.dispatch(activity, event);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dispatchLifecycleEvent(LifecycleEvent.ON_CREATE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dispatchLifecycleEvent(LifecycleEvent.ON_DESTROY);
        // Cleared after ON_DESTROY is dispatched, so the tracker is not touched again from this
        // fragment.
        this.registry = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        dispatchLifecycleEvent(LifecycleEvent.ON_PAUSE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        TypefaceHolder td = this.registry;
        if (td != null) {
            ((ProcessLifecycleTracker) td.target).activityResumed();
        }
        dispatchLifecycleEvent(LifecycleEvent.ON_RESUME);
    }

    @Override
    public final void onStart() {
        super.onStart();
        TypefaceHolder td = this.registry;
        if (td != null) {
            ProcessLifecycleTracker tracker = (ProcessLifecycleTracker) td.target;
            // First started activity after a stop was sent brings the process back to started
            if (++tracker.stopCount == 1 && tracker.stopped) {
                tracker.registry.d(LifecycleEvent.ON_START);
                tracker.stopped = false;
            }
        }
        dispatchLifecycleEvent(LifecycleEvent.ON_START);
    }

    @Override
    public final void onStop() {
        super.onStop();
        dispatchLifecycleEvent(LifecycleEvent.ON_STOP);
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public LifecycleFragment(int i) {
    }
}
