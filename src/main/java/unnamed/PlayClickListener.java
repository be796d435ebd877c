package unnamed;

import android.view.View;

import com.dorrorio.lite.ui.DetailActivity;

/**
 * Plays from the detail screen: kind 0 the movie with this id (the Play / Resume pill), kind 1 the
 * episode with this id of the series named name (an episode row).
 */
public final class PlayClickListener implements View.OnClickListener {
    public final DetailActivity activity;
    public final Credentials credentials;
    public final String id;
    public final String name;
    public final int kind;

    public PlayClickListener(DetailActivity activity, Credentials credentials, String id, String name, int kind) {
        this.activity = activity;
        this.credentials = credentials;
        this.id = id;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.play(activity.movieDuration, Catalog.buildMovieUrl(credentials, id, activity.extension), name, null, "", "");
            return;
        }
        for (Object o : activity.episodes) {
            EpisodeData episode = (EpisodeData) o;
            if (episode.id.equals(id)) {
                String label = "S" + episode.season + "E" + episode.episode;
                String title = name + " \u00b7 " + label + (TextUtils2.isBlank(episode.title) ? "" : " \u00b7 " + episode.title);
                activity.play(episode.duration, Catalog.buildSeriesUrl(credentials, episode.id, episode.extension), title, null, label, "");
                return;
            }
        }
    }
}
