package unnamed;

import android.content.DialogInterface;

import com.dorrorio.lite.ui.TrailerActivity;

/** Back on the SmartTube offer counts as "Not now": the trailer plays in the in-app WebView. */
public final class TrailerCancelListener implements DialogInterface.OnCancelListener {
    public final TrailerActivity activity;
    public final String url;
    public final String videoId;

    public TrailerCancelListener(TrailerActivity activity, String url, String videoId) {
        this.activity = activity;
        this.url = url;
        this.videoId = videoId;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.startTrailer(videoId);
    }
}
