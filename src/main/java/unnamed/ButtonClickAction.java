package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorrorio.lite.ui.TrailerActivity;

/**
 * The Home hero's buttons, for the title it shows: kind 0 Play opens its page (where it plays or
 * resumes), 1 Trailer opens the trailer player, 2 Favorite adds it to or removes it from the
 * favourites.
 */
public final class ButtonClickAction implements View.OnClickListener {
    public final HomeController home;
    public final int kind;

    public ButtonClickAction(HomeController home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MediaItem item = home.getCurrentItem();
        if (item == null) {
            return;
        }
        switch (kind) {
            case 0:
                home.openDetail(item.kind, item.id, item.title, item.image, item.extension, item.categoryId);
                return;
            case 1: {
                // Without the loaded details the trailer is searched by title and year.
                ItemDetails details = home.detailCache.get(home.keyOf(item));
                home.getActivity().startActivity(new Intent(home.getActivity(), TrailerActivity.class)
                        .putExtra("trailer", details != null ? details.trailer : "")
                        .putExtra("title", item.title)
                        .putExtra("year", details != null && !details.year.isEmpty() ? details.year : item.year)
                        .putExtra("series", "series".equals(item.kind)));
                return;
            }
            default:
                home.getLibrary().addFavorite(new FavItem(item.kind, item.id, item.title, item.image, item.categoryId));
                home.refreshFavoriteButton();
                home.loadFavorites();
                home.updateEmptyVisibility();
                return;
        }
    }
}
