package unnamed;

import com.dorrorio.lite.ui.DetailActivity;

/**
 * Loads a title's details from the provider off the main thread and hands them to the screen: kind 0
 * a movie's VodInfo (MultiTaskRunnable 9), kind 1 a series' info with its episodes (MultiTaskRunnable
 * 8). A failed load hands over null, which the screen shows as details unavailable.
 */
public final class DetailLoadTask implements Runnable {
    public final DetailActivity activity;
    public final Credentials credentials;
    public final String id;
    public final int kind;

    public DetailLoadTask(DetailActivity activity, Credentials credentials, String id, int kind) {
        this.activity = activity;
        this.credentials = credentials;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = kind == 0 ? DorrorioTools.fetchVodInfo(credentials, id) : DorrorioTools.fetchSeriesInfo(credentials, id);
        } catch (Throwable failed) {
            result = null;
        }
        activity.mainHandler.post(new MultiTaskRunnable(activity, kind == 0 ? 9 : 8, result));
    }
}
