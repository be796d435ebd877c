/*
 * Methods exposed to JavaScript in the trailer WebView. These calls arrive on a WebView thread,
 * not the main thread. So each one except loading posts a task to the activity's handler, and the
 * activity does its work there. Tasks are built with different int kind values, which pick what
 * they do.
 */
package unnamed;

import android.webkit.JavascriptInterface;

import com.dorrorio.lite.ui.TrailerActivity;

public final class TrailerJsBridge {
    public final TrailerActivity activity;

    public TrailerJsBridge(TrailerActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void found(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        TrailerActivity trailerActivity = this.activity;
        // The JSON text is handed to the posted task unchanged.
        trailerActivity.handler.post(new SwitchTask(trailerActivity, this, json, 13));
    }

    @JavascriptInterface
    public final void playing() {
        TrailerActivity trailerActivity = this.activity;
        trailerActivity.handler.post(new TrailerTask(trailerActivity, 5));
    }

    @JavascriptInterface
    public final void err(int i) {
        TrailerActivity trailerActivity = this.activity;
        trailerActivity.handler.post(new TrailerTask(trailerActivity, 4));
    }

    @JavascriptInterface
    public final void titled(String t) {
        Intrinsics.checkNotNullParameter(t, "t");
        TrailerActivity trailerActivity = this.activity;
        // The title string is passed along to a DispatchTask2 built with kind 8.
        trailerActivity.handler.post(new DispatchTask2(trailerActivity, 8, t));
    }

    @JavascriptInterface
    public final void loading() {
        // Sets the flag straight from the JavaScript thread, without posting to the handler.
        this.activity.ready = true;
    }
}
