/*
 * Each click follows only the kind fixed at construction: 0 closes the detail screen, 1 builds a
 * stream URL through Catalog and hands it to the system DownloadManager, and any other kind opens
 * TrailerActivity. The download target comes from the same episodeToPlay choice the Play / Resume
 * pill uses, so both pills act on the same episode.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.dorrorio.lite.ui.DetailActivity;
import com.dorrorio.lite.ui.TrailerActivity;

/**
 * The detail screen's buttons: kind 0 Back; kind 1 Download, which hands the movie (or the episode
 * the pill would play) to the system download manager, into the app's Movies folder; kind 2 Trailer.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final DetailActivity activity;
    public final int kind;

    public DetailClickListener(DetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1: {
                String url;
                String name;
                // A series download names its file after the chosen episode. For title "Show",
                // season 2, episode 5 and extension "mkv" the name is "Show S2E5.mkv".
                if (activity.isSeries) {
                    EpisodeData episode = CredentialClickListener.episodeToPlay(activity);
                    // A series whose episodes have not loaded yet, or that has none, returns early
                    // with only a toast, and nothing is queued.
                    if (episode == null) {
                        Toast.makeText(activity, "No episodes to download yet", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    url = Catalog.buildSeriesUrl(activity.cr, episode.id, episode.extension);
                    name = activity.title + " S" + episode.season + "E" + episode.episode + "." + episode.extension;
                } else {
                    url = Catalog.buildMovieUrl(activity.cr, activity.contentId, activity.extension);
                    name = activity.title + "." + activity.extension;
                }
                try {
                    // The title keeps the readable name, but the file name on disk replaces every
                    // character except letters, digits, space, dot, underscore and hyphen with
                    // "_". For example, "Show: Pilot.mp4" is saved as "Show_ Pilot.mp4".
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setTitle(name)
                            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                            .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_MOVIES, name.replaceAll("[^A-Za-z0-9 ._-]", "_"));
                    ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                    Toast.makeText(activity, "Downloading " + name, Toast.LENGTH_SHORT).show();
                } catch (RuntimeException e) {
                    // No external storage, no download manager, or a URL it does not take.
                    Toast.makeText(activity, "Download could not start", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default:
                // Any kind other than 0 and 1 lands here; the trailer screen gets the info id,
                // title, year extra and series flag.
                activity.startActivity(new Intent(activity, TrailerActivity.class).putExtra("trailer", activity.infoId)
                        .putExtra("title", activity.title).putExtra("year", activity.infoExtra).putExtra("series", activity.isSeries));
        }
    }
}
