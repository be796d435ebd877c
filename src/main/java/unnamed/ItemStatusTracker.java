package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Caches the keys of favourite, hidden and dismissed items and answers
 * per-item status queries. The sets start empty and are swapped by {@link #reload()}.
 * <p>
 * Favourite keys are of the form {@code kind ':' id}.
 */
public final class ItemStatusTracker {

    public final WatchStateStore statusStore;

    public final UserLibraryStore prefs;

    public final HiddenIdStore watchedStore;

    public final FavoritesStore entryStore;

    public final ParentalControl historyStore;

    /**
     * The sets are volatile so readers on other threads see the sets that reload installs. Each
     * set is replaced whole and never modified in place here.
     */
    public volatile Set entryKeys;

    public volatile Set watchedIds;

    public volatile Set dismissedIds;

    public ItemStatusTracker(Context ctx, UserLibraryStore prefs) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(prefs, "prefs");

        this.prefs = prefs;
        this.historyStore = new ParentalControl(ctx);
        this.watchedStore = new HiddenIdStore(ctx);
        this.statusStore = new WatchStateStore(ctx);
        this.entryStore = new FavoritesStore(ctx);
        
        /*
         * The class variable to contain favourite items,  dismissed and viewed items.
         */
        this.entryKeys = EmptySets.EMPTY;
        this.watchedIds = EmptySets.EMPTY;
        this.dismissedIds = EmptySets.EMPTY;

    }

    /**
     * Whether item i is among the dismissed keys.
     */
    public final boolean isDismissed(LibraryItem i) {
        Intrinsics.checkNotNullParameter(i, "i");
        // Matches only if i.key() yields exactly the strings held in the "dismissed" preference.
        return this.dismissedIds.contains(i.key());
    }

    /**
     * Whether item i may be shown: not a hidden channel and not blocked by the parental controls.
     */
    public final boolean isAllowed(LibraryItem i) {
        if (Intrinsics.areEqual(i.kind, "live") && this.watchedIds.contains(i.id)) {
            return false;
        }
        return !this.historyStore.isItemBlocked(i.kind, i.categoryId, i.name, i.categoryName);
    }

    /**
     * Is item i listed in the favourites
     */
    public final boolean isListed(LibraryItem i) {
        Intrinsics.checkNotNullParameter(i, "i");
        // Matches only if i.key() produces the same "kind:id" form that reload builds.
        return this.entryKeys.contains(i.key());
    }

    /**
     * Whether the item is marked as liked; live items never are.
     */
    public final boolean isLiked(LibraryItem i) {

        // Liked and watched are read from statusStore on every call, not from the cached sets.
        // Unlike the other queries, i is not null-checked here.
        String str = i.kind;
        if (Intrinsics.areEqual(str, "live")) {
            return false;
        }
        return this.statusStore.hasState(str, i.id, "l");
    }

    /**
     * The three fields are written one after another. A concurrent reader can therefore see new
     * favourites alongside the old hidden or dismissed sets.
     */
    public final void reload() {
        /*
         * Favourite keys are built as kind:id
         */
        Iterable iterable = this.entryStore.loadFavorites();
        // Sized to the favourites count, since each favourite yields exactly one key.
        Collection list = new ArrayList(CollectionUtils.sizeOrDefault(iterable));

        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            FavItem fav = (FavItem) iterator.next();
            list.add(fav.kind + ":" + fav.id);
        }
        // Duplicate kind:id pairs collapse into one entry.
        this.entryKeys = ListUtils.toSet((List) list);

        // watchedIds is filled from the hidden-id store, not from statusStore.
        this.watchedIds = this.watchedStore.getHiddenIds();

        this.dismissedIds = this.prefs.getStringSet("dismissed");
    }

    /**
     * Whether the item has been watched; live items never are.
     */
    public final boolean isWatched(LibraryItem i) {
        Intrinsics.checkNotNullParameter(i, "i");
        String str = i.kind;
        if (Intrinsics.areEqual(str, "live")) {
            return false;
        }
        return this.statusStore.hasState(str, i.id, "w");
    }
}
