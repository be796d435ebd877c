/*
 * Handles a long press on a list entry, with the behaviour chosen by the kind code given at
 * construction. Kinds 0 and 1 take the owner as a TvShowsScreen and the item as a FavItem, toggle
 * that favourite, show a short toast and refresh the screen. Any other kind takes the owner as a
 * LiveTvPage and the item as a ChannelItem. Users without premium get an upgrade prompt, and
 * premium users get a three-entry dialog whose choice goes to DialogClickHandler. Every branch
 * returns true, so Android treats the long press as consumed.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

public final class ChannelLongClickListener implements View.OnLongClickListener {

    /**
     * Selects the branch in onLongClick; it must match the real types of owner and item, or the
     * casts there throw ClassCastException.
     */
    public final int kind;
    public final PopupController owner;
    public final Object item;

    public ChannelLongClickListener(PopupController owner, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                TvShowsScreen screen = (TvShowsScreen) owner;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                FavItem f = (FavItem) this.item;
                Intrinsics.checkNotNullParameter(f, "$f");
                // The item is stored (it is on screen), so the toggle removes it.
                screen.favorites.addFavorite(f);
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(screen.context, "Removed from favorites", 0).show();
                screen.refresh();
                return true;
            }
            case 1: {
                TvShowsScreen screen = (TvShowsScreen) owner;
                Intrinsics.checkNotNullParameter(screen, "this$0");
                FavItem f = (FavItem) this.item;
                Intrinsics.checkNotNullParameter(f, "$f");
                // The item is stored (it is on screen), so the toggle removes it.
                screen.favorites.addFavorite(f);
                Toast.makeText(screen.context, "Removed from favorites", 0).show();
                screen.refresh();
                return true;
            }
            default: {
                final LiveTvPage page = ((LiveTvPage) owner);
                Intrinsics.checkNotNullParameter(page, "this$0");
                ChannelItem ch = (ChannelItem) this.item;
                Intrinsics.checkNotNullParameter(ch, "$ch");
                // Without premium only the prompt is shown, so the dialog and its actions cannot
                // be reached.
                if (!page.isPremium()) {
                    AppUtils.showPremiumPrompt(page.activity, "Favorites & Recording");
                } else {
                    final boolean isFav =
                            page.dimens.isFavorite("live", ch.id);
                    // setItems reports the tapped position, so this order fixes which index means
                    // favourite, hide or record; the first label follows the current favourite
                    // state.
                    final String[] items =
                            new String[]{
                                isFav ? "Remove from favorites" : "Add to favorites",
                                "Hide channel",
                                "Record now…"
                            };
                    new AlertDialog.Builder(page.contextActivity)
                            .setTitle(ch.name)
                            .setItems(items, new DialogClickHandler(page, 4, ch))
                            .show();
                }
                return true;
            }
        }
    }
}
