/*
 * Click handler for a title's favourite state: it builds a FavItem from the fields stored at
 * construction plus the screen's "cat" intent extra, passes it to FavoritesStore.addFavorite, then
 * redraws the detail screen's buttons and shows a toast for the result.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dorrorio.lite.ui.DetailActivity;

/** The detail screen's Favorite button: adds the title to the favourites, or removes it when it is there. */
public final class FavoriteClickListener implements View.OnClickListener {
    public final FavoritesStore favorites;
    public final String kind;
    public final String id;
    public final String name;
    public final String icon;
    public final DetailActivity activity;

    public FavoriteClickListener(FavoritesStore favorites, String kind, String id, String name, String icon, DetailActivity activity) {
        this.favorites = favorites;
        this.kind = kind;
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String category = activity.getIntent().getStringExtra("cat");
        // A missing "cat" extra becomes an empty string, so the FavItem never gets a null
        // category; a true result means added, false means removed.
        boolean added = favorites.addFavorite(new FavItem(kind, id, name, icon, category == null ? "" : category));
        // Redraws the buttons so their labels match the new favourite state.
        DetailActivity.refreshButtons(activity, kind, id, favorites);
        Toast.makeText(activity, added ? "Added to favorites" : "Removed from favorites", Toast.LENGTH_SHORT).show();
    }
}
