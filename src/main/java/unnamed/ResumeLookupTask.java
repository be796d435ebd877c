package unnamed;

import com.dorrorio.lite.ui.DetailActivity;

/**
 * A movie's Play / Resume pill. Kind 0 runs off the main thread: it reads the position saved for the
 * movie's stream (with this container extension) and posts kind 1, which shows "Resume hh:mm:ss" and
 * the part watched of duration (seconds; 0 when unknown), or "Play" when nothing was watched.
 */
public final class ResumeLookupTask implements Runnable {
    public final DetailActivity activity;
    public final String extension;
    public final long duration;
    public final int kind;
    /** ms; set for kind 1 */
    public long position;

    public ResumeLookupTask(DetailActivity activity, String extension, long duration, int kind) {
        this.activity = activity;
        this.extension = extension;
        this.duration = duration;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ResumeLookupTask show = new ResumeLookupTask(activity, extension, duration, 1);
            show.position = activity.getProgressStore().load(Catalog.buildMovieUrl(activity.cr, activity.contentId, extension));
            activity.mainHandler.post(show);
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (position > 0L) {
            long secs = position / 1000;
            activity.pill.setLabel("Resume " + String.format("%02d:%02d:%02d", secs / 3600, secs % 3600 / 60, secs % 60));
            activity.pill.setProgress(duration > 0L ? position / (duration * 1000f) : 0f);
        } else {
            activity.pill.setLabel("Play");
            activity.pill.setProgress(0f);
        }
    }
}
