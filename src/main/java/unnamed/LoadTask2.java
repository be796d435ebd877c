package unnamed;

import kotlin.Unit;

/**
 * Loads Home's first movie (kind 0) or series (kind 1) row on a worker and posts it to the main
 * thread; a failed load posts no row, so the section still counts as done.
 */
public final class LoadTask2 implements Supplier {
    public final HomeController home;
    public final int kind;

    public LoadTask2(HomeController home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        MediaGroup group;
        try {
            group = home.loadSection(kind == 1);
        } catch (Throwable e) {
            group = null;
        }
        home.getHandler().post(new SubscriptionRunnable(home, group, kind));
        return Unit.INSTANCE;
    }
}
