package unnamed;

import kotlin.Unit;

/** A Home movie or series card's click: opens the title's page (kind 0 first rows, 1 extra shelves). */
public final class MediaItemAction implements Supplier {
    public final HomeController home;
    public final MediaItem item;
    public final int kind;

    public MediaItemAction(HomeController home, MediaItem item, int kind) {
        this.home = home;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        home.openDetail(item.kind, item.id, item.title, item.image, item.extension, item.categoryId);
        return Unit.INSTANCE;
    }
}
