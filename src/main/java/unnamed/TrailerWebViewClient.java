package unnamed;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrorio.lite.ui.TrailerActivity;

/**
 * The trailer WebView's client: on the desktop search page (step 2) it injects the script that
 * reports the results through Android.found; a page that fails to load moves the chain on to its
 * next step; a crashed renderer restarts the screen.
 */
public final class TrailerWebViewClient extends WebViewClient {
    public final TrailerActivity activity;

    public TrailerWebViewClient(TrailerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.state == 2) {
            view.evaluateJavascript(activity.grabScript, null);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Step 5 is the last one: its page stays, whatever loads.
        if (request.isForMainFrame() && activity.state < 5) {
            activity.handler.post(new TrailerTask(activity, 2));
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (request.isForMainFrame() && activity.state < 5) {
            activity.handler.post(new TrailerTask(activity, 3));
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // App links (intent:, vnd.youtube:) have nothing to open them inside the WebView.
        String scheme = request.getUrl().getScheme();
        return !"http".equals(scheme) && !"https".equals(scheme);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        activity.handler.post(new TrailerTask(activity, 1));
        return true;
    }
}
