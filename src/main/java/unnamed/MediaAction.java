package unnamed;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The buttons of an assistant reply's card, by kind: 0 adds the title to the favourites, 1 adds it to
 * the "My watchlist" list, 2 opens it (a live channel plays, a movie or series opens its details).
 */
public final class MediaAction implements Function0<Unit> {
    public final AssistantScreen screen;
    public final LibraryItem item;
    public final int kind;

    public MediaAction(AssistantScreen screen, LibraryItem item, int kind) {
        this.screen = screen;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0: {
                // addFavorite toggles, so a title already there is left as it is.
                FavoritesStore favorites = new FavoritesStore(screen.activity);
                boolean added = !favorites.isFavorite(item.kind, item.id) && favorites.addFavorite(new FavItem(item.kind, item.id, item.name, item.icon, item.categoryId));
                screen.showToast(added ? "Added to favorites" : "Already in your favorites");
                break;
            }
            case 1:
                screen.showToast(screen.state.listStore.saveList("My watchlist", Collections.singletonList(item)).message);
                break;
            default:
                screen.handleAction("live".equals(item.kind) ? new OpenPlayerAction(item) : new OpenDetail(item));
        }
        return Unit.INSTANCE;
    }
}
