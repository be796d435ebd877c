/*
 * Opens a three-item popup menu anchored at the clicked view: a trailer entry, a watched toggle
 * and a favorites toggle. The toggle labels are worked out from the current stores on each click.
 * Item choices go to a TrailerMenuClickListener2 built with the trailer button and the activity.
 */
package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.dorrorio.lite.ui.DetailActivity;

public final class TrailerMenuClickListener implements View.OnClickListener {
    public final DetailActivity activity;
    public final FavoritesStore favs;
    public final String id;
    public final String kind;
    public final TintedIconView trailerBtn;

    /**
     * str is stored as kind and str2 as id, which is the order the stores take them in.
     */
    public TrailerMenuClickListener(DetailActivity detailActivity, String str, String str2, FavoritesStore favoritesStore, TintedIconView tintedIconView) {
        this.activity = detailActivity;
        this.kind = str;
        this.id = str2;
        this.favs = favoritesStore;
        this.trailerBtn = tintedIconView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        DetailActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String kind = this.kind;
        Intrinsics.checkNotNullParameter(kind, "$kind");
        String id = this.id;
        Intrinsics.checkNotNullParameter(id, "$id");
        FavoritesStore favs = this.favs;
        Intrinsics.checkNotNullParameter(favs, "$favs");
        TintedIconView trailerBtn = this.trailerBtn;
        Intrinsics.checkNotNullParameter(trailerBtn, "$trailerBtn");
        PopupMenu popup = new PopupMenu(this$0, v);
        // Items get ids 1, 2 and 3 and orders 0, 1 and 2, so they appear in this order.
        popup.getMenu().add(0, 1, 0, "Trailer");
        // The "w" flag in the watch-state store decides which label is shown.
        popup.getMenu().add(0, 2, 1, ((WatchStateStore) this$0.flagStoreHolder.getValue()).hasState(kind, id, "w") ? "Mark as not watched" : "Mark as watched");
        popup.getMenu().add(0, 3, 2, favs.isFavorite(kind, id) ? "Remove from favorites" : "Add to favorites");
        popup.setOnMenuItemClickListener(new unnamed.TrailerMenuClickListener2(trailerBtn, this$0));
        popup.show();
    }
}
