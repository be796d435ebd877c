package unnamed;

import kotlin.Unit;

/** Builds a Home section's extra shelves on a worker, leaving out the category its first row shows. */
public final class MoreRowsTask implements Supplier {
    public final HomeController home;
    public final boolean isSeries;
    public final MediaGroup group;

    public MoreRowsTask(HomeController home, boolean isSeries, MediaGroup group) {
        this.home = home;
        this.isSeries = isSeries;
        this.group = group;
    }

    @Override
    public Object invoke() {
        home.loadMoreRows(isSeries, group.title);
        return Unit.INSTANCE;
    }
}
