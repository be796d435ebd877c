package unnamed;

import android.content.Context;

import com.dorrorio.lite.ui.DetailActivity;
import kotlin.Unit;

/**
 * Detail screen callbacks: kind 0 gets the backdrop's load result (a backdrop that does not load
 * leaves the poster to fill the hero); kind 1 makes an episode row for the episode list.
 */
public final class DetailCallback implements RecordMapper {
    public final DetailActivity activity;
    public final int kind;

    public DetailCallback(DetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 1) {
            return new ContentCardView(activity, (Context) value);
        }
        if (!Boolean.TRUE.equals(value) && !activity.isFinishing()) {
            activity.showPosterFallback();
        }
        return Unit.INSTANCE;
    }
}
