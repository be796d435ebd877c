package unnamed;

import android.text.Layout;
import android.view.View;

import com.dorrorio.lite.ui.DetailActivity;

/**
 * Deferred steps of the detail screen: 0 refreshes the episode rows and the resume pill once the
 * player has stored its position, 1 loads the recommendations, 2 shows "MORE" when the collapsed plot
 * is cut off, 3 loads the cast portraits.
 */
public final class DetailRunnable implements Runnable {
    public final DetailActivity activity;
    public final int kind;

    public DetailRunnable(DetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 0: {
                ItemAdapter adapter = activity.epAdapter;
                if (activity.isSeries && adapter != null && adapter.items.size() > 0) {
                    adapter.notifyItemRangeChanged(0, adapter.items.size());
                }
                activity.updateResumePill();
                return;
            }
            case 1:
                activity.fetchDetails();
                return;
            case 2: {
                Layout layout = activity.plotTv.getLayout();
                int lines = layout == null ? 0 : layout.getLineCount();
                boolean cut = lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
                activity.moreTv.setVisibility(cut ? View.VISIBLE : View.GONE);
                return;
            }
            default:
                activity.loadCastPhotos();
        }
    }
}
