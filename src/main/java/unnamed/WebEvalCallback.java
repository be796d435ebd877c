package unnamed;

import android.webkit.ValueCallback;

import com.dorrorio.lite.ui.TrailerActivity;

/**
 * The answer of PlaybackCheckRunnable's script on the watch page: "true" once the video plays, which
 * ends the checks; otherwise the check repeats every 1.5 s, and after 10 failed checks the step times
 * out.
 */
public final class WebEvalCallback implements ValueCallback<String> {
    public final int token;
    public final TrailerActivity activity;
    public final int attempt;

    public WebEvalCallback(int token, TrailerActivity activity, int attempt) {
        this.token = token;
        this.activity = activity;
        this.attempt = attempt;
    }

    @Override
    public void onReceiveValue(String value) {
        if (token != activity.loadToken) {
            return;
        }
        if ("true".equals(value)) {
            activity.loadPending = true;
        } else if (attempt < 9) {
            activity.handler.postDelayed(new PlaybackCheckRunnable(token, activity, attempt + 1), 1500L);
        } else {
            activity.onAttemptTimeout(token);
        }
    }
}
