package unnamed;

import com.dorrorio.lite.ui.TrailerActivity;

/**
 * The time limit of one trailer step (see TrailerActivity.loadStep): kind 0 the search page, whose
 * results never came in; kind 1 the embedded player, which has not started playing. An embedded
 * player that reported loading or buffering gets up to three more 5 s waits first.
 */
public final class TrailerTimeoutRunnable implements Runnable {
    public final int token;
    public final TrailerActivity activity;
    public final int kind;

    public TrailerTimeoutRunnable(int token, TrailerActivity activity, int kind) {
        this.token = token;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A newer step changed the token: this timer belongs to an abandoned step.
        if (token != activity.loadToken) {
            return;
        }
        if (kind == 1) {
            if (activity.loadPending) {
                return;
            }
            if (activity.ready && activity.ticks < 3) {
                activity.ticks++;
                activity.handler.postDelayed(this, 5000L);
                return;
            }
        }
        activity.onAttemptTimeout(token);
    }
}
