package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorio.lite.ui.MainActivity;

/**
 * Runs after the focus was lost entirely (kind 0): gives it back to the list row that held it last,
 * else to the current screen.
 */
public final class FocusRestoreTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public FocusRestoreTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.getCurrentFocus() != null) {
            return;
        }
        RecyclerView list = activity.recyclerView;
        if (list != null && activity.railFocusIndex >= 0) {
            list.post(new TaskRunnable3(activity, list, activity.railFocusIndex, 6));
        } else if (activity.currentScreen != null) {
            activity.currentScreen.requestDefaultFocus();
        }
    }
}
