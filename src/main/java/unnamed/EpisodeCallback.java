package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.dorrorio.lite.ui.DetailActivity;

/**
 * Fills an episode row (a ContentCardView): the episode number over the picture frame, its title,
 * its length, how far it was watched (a bar under the frame and "Resume"), and a click that plays it.
 */
public final class EpisodeCallback implements Binder {
    public final DetailActivity activity;
    public final String seriesName;

    public EpisodeCallback(DetailActivity activity, String seriesName) {
        this.activity = activity;
        this.seriesName = seriesName;
    }

    @Override
    public void bind(Object view, Object item, Integer position) {
        ContentCardView row = (ContentCardView) view;
        EpisodeData episode = (EpisodeData) item;
        row.placeholderView.setText(String.valueOf(episode.episode));
        row.titleView.setText(TextUtils2.isBlank(episode.title) ? "Episode " + episode.episode : episode.episode + ". " + episode.title);
        row.descriptionView.setText(episode.duration > 0L ? "S" + episode.season + "E" + episode.episode + " \u00b7 " + Math.max(1L, episode.duration / 60) + " min"
                : "S" + episode.season + "E" + episode.episode);
        long saved = activity.getProgressStore().load(Catalog.buildSeriesUrl(activity.cr, episode.id, episode.extension));
        if (saved > 0L) {
            // The bar under the frame is as wide as the part watched (the whole frame when the length is unknown).
            float watched = episode.duration > 0L ? Math.min(1.0f, saved / (episode.duration * 1000.0f)) : 1.0f;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) row.dividerView.getLayoutParams();
            params.width = Math.max(1, (int) (row.imageWidth * watched));
            row.dividerView.setLayoutParams(params);
            row.dividerView.setVisibility(View.VISIBLE);
            row.statusView.setText("Resume");
            row.statusView.setVisibility(View.VISIBLE);
        } else {
            row.dividerView.setVisibility(View.GONE);
            row.statusView.setVisibility(View.GONE);
        }
        row.setOnClickListener(new PlayClickListener(activity, activity.cr, episode.id, seriesName, 1));
    }
}
