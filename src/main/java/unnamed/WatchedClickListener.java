/*
 * Handles clicks on the detail screen's watched and liked buttons, using the flag store held by
 * DetailActivity.flagStoreHolder. In the watched branch, the flag is flipped; when the result is
 * true, the stored progress for every episode (series) or for the movie is overwritten with zeros
 * and the entry is removed through PrefStore. The branch then redraws the buttons and the resume
 * pill and shows a toast. The liked branch only flips the flag and redraws the buttons.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dorrorio.lite.ui.DetailActivity;

import java.util.List;

public final class WatchedClickListener implements View.OnClickListener {
    // 0 toggles the watched flag, any other value toggles the liked flag
    public final int mode;
    public final DetailActivity activity;
    public final String kind;
    public final String itemId;
    public final FavoritesStore favs;

    public WatchedClickListener(DetailActivity detailActivity, String kind, String itemId, FavoritesStore library, int mode) {
        this.mode = mode;
        this.activity = detailActivity;
        this.kind = kind;
        this.itemId = itemId;
        this.favs = library;
    }

    @Override
    public final void onClick(View view) {
        // Holds the boolean returned by setWatchState, which this branch treats as the flag's new
        // state; only true triggers the progress reset.
        boolean nowWatched;
        int mode = this.mode;
        FavoritesStore library = this.favs;
        String id = this.itemId;
        String kind = this.kind;
        DetailActivity detailActivity = this.activity;
        switch (mode) {
            case 0:
                int watchedIndex = DetailActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                Intrinsics.checkNotNullParameter(kind, "$kind");
                Intrinsics.checkNotNullParameter(id, "$id");
                Intrinsics.checkNotNullParameter(library, "$favs");
                // The "w" key selects the watched flag for the item named by kind and id.
                nowWatched = ((WatchStateStore) detailActivity.flagStoreHolder.getValue()).setWatchState(kind, id, "w");
                if (nowWatched) {
                    try {
                        // For a series, each episode's stream URL (built from credentials, episode
                        // id and extension) gets zero values saved; for a movie, only the single
                        // movie URL does.
                        if (detailActivity.isSeries) {
                            for (EpisodeData episodeData : (List<EpisodeData>) detailActivity.episodes) {
                                PositionStore progressStore = detailActivity.getProgressStore();
                                Credentials credentials = detailActivity.cr;
                                // An unset cr throws here, but the surrounding catch of Throwable
                                // swallows it, so the remaining reset is skipped while the buttons
                                // and toast still update.
                                if (credentials == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("cr");
                                    throw null;
                                }
                                progressStore.save(0L, 0L, Catalog.buildSeriesUrl(credentials, episodeData.id, episodeData.extension));
                            }
                        } else {
                            PositionStore progressStore2 = detailActivity.getProgressStore();
                            Credentials credentials2 = detailActivity.cr;
                            if (credentials2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("cr");
                                throw null;
                            }
                            progressStore2.save(0L, 0L, Catalog.buildMovieUrl(credentials2, detailActivity.contentId, detailActivity.extension));
                        }
                        // The removal type is "series" or "movie" according to isSeries, and the
                        // key is the activity's contentId rather than this listener's itemId.
                        PrefStore prefStore = new PrefStore(detailActivity, 1);
                        prefStore.removeFavorite(detailActivity.isSeries ? "series" : "movie", detailActivity.contentId);
                    } catch (Throwable unused) {
                    }
                }
                // Runs whether the flag became set or cleared, so the buttons always reflect the
                // store after the click.
                DetailActivity.refreshButtons(detailActivity, kind, id, library);
                // Redrawn because the saved positions may have just been zeroed.
                detailActivity.updateResumePill();
                Toast.makeText(detailActivity, nowWatched ? "Marked as watched" : "Marked as not watched", Toast.LENGTH_SHORT).show();
                return;
            default:
                int likedIndex = DetailActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                Intrinsics.checkNotNullParameter(kind, "$kind");
                Intrinsics.checkNotNullParameter(id, "$id");
                Intrinsics.checkNotNullParameter(library, "$favs");
                ((WatchStateStore) detailActivity.flagStoreHolder.getValue()).setWatchState(kind, id, "l");
                DetailActivity.refreshButtons(detailActivity, kind, id, library);
                return;
        }
    }
}
