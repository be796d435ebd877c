package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dorrorio.lite.ui.DetailActivity;

/**
 * The Play / Resume pill of a series (kind 2): resumes the episode last played, else starts the
 * first episode of the selected season (or of the series).
 */
public final class CredentialClickListener implements View.OnClickListener {
    public final DetailActivity activity;
    public final Credentials credentials;
    public final String name;
    public final int kind;

    public CredentialClickListener(DetailActivity activity, Credentials credentials, String name, int kind) {
        this.activity = activity;
        this.credentials = credentials;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        EpisodeData episode = episodeToPlay(activity);
        if (episode == null) {
            Toast.makeText(activity, "No episodes to play yet", Toast.LENGTH_SHORT).show();
            return;
        }
        new PlayClickListener(activity, credentials, episode.id, name, 1).onClick(v);
    }

    /** The saved episode to resume, else the first episode of the selected season (else the first one); null when none. */
    static EpisodeData episodeToPlay(DetailActivity activity) {
        EpisodeData episode = activity.findSavedEpisode();
        if (episode == null) {
            for (Object o : activity.episodes) {
                EpisodeData e = (EpisodeData) o;
                if (episode == null || e.season == activity.selectedSeason && episode.season != activity.selectedSeason) {
                    episode = e;
                }
            }
        }
        return episode;
    }
}
