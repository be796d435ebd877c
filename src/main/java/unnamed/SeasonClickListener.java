package unnamed;

import android.view.View;

import com.dorrorio.lite.ui.DetailActivity;

/** A season chip of a series' detail page (kind 1): a click shows that season's episodes. */
public final class SeasonClickListener implements View.OnClickListener {
    public final int season;
    public final int kind;
    public final DetailActivity activity;

    public SeasonClickListener(int season, int kind, DetailActivity activity) {
        this.season = season;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectSeason(season);
    }
}
