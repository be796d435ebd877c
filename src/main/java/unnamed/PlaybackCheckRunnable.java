/*
 * Delayed check of whether a video is playing in the activity's WebView. It acts only while its
 * token matches the activity's loadToken and no load is pending. It then evaluates a script whose
 * boolean result goes to a WebEvalCallback carrying the same token, activity and attempt.
 */
package unnamed;

import android.webkit.WebView;

import com.dorrorio.lite.ui.TrailerActivity;

public final class PlaybackCheckRunnable implements Runnable {
    public final TrailerActivity activity;
    public final int token;
    public final int attempt;

    public PlaybackCheckRunnable(int token, TrailerActivity activity, int attempt) {
        this.token = token;
        this.activity = activity;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        int token = this.token;
        TrailerActivity activity = this.activity;
        int attempt = this.attempt;
        int openCount = TrailerActivity.openCount;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A token from an earlier load no longer matches, so a stale check does nothing.
        if (token == activity.loadToken && !activity.loadPending) {
            WebView webView = activity.webView;
            if (webView != null) {
                // The script yields true only for a video element that is not paused, has advanced
                // past time 0 and has readyState above 2.
                webView.evaluateJavascript("(function(){var v=document.querySelector('video');return !!(v&&!v.paused&&v.currentTime>0&&v.readyState>2)})()", new WebEvalCallback(token, activity, attempt));
            }
        }
    }
}
