package unnamed;

import android.view.View;
import android.widget.Toast;

/** A long press on a Movies / TV Shows poster adds the title to My List, or takes it off. */
public final class PosterLongClick implements View.OnLongClickListener {
    public final CategoryScreen host;
    public final Poster poster;
    public final PosterCell cell;

    public PosterLongClick(CategoryScreen host, Poster poster, PosterCell cell) {
        this.host = host;
        this.poster = poster;
        this.cell = cell;
    }

    @Override
    public boolean onLongClick(View view) {
        boolean added = host.watchlistStore.addFavorite(new FavItem(host.contentType, poster.id, poster.name, poster.image, poster.categoryId));
        Toast.makeText(cell.getContext(), added ? "Added to My List" : "Removed from My List", Toast.LENGTH_SHORT).show();
        host.updateMyListButton();
        return true;
    }
}
