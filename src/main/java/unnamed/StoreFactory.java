package unnamed;

import com.dorrorio.lite.ui.DetailActivity;

/** Builds a detail screen's store on first use: kind 0 the watched/liked flags, kind 1 the resume positions. */
public final class StoreFactory implements Supplier {
    public final DetailActivity activity;
    public final int kind;

    public StoreFactory(DetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return kind == 0 ? new WatchStateStore(activity) : new PositionStore(activity);
    }
}
