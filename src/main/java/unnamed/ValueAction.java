package unnamed;

import android.widget.Toast;
import kotlin.Unit;

/**
 * A Continue Watching card's actions: kind 0 (click) opens the title's page, where it resumes;
 * kind 1 (long press) takes the title off the row.
 */
public final class ValueAction implements Supplier {
    public final HomeController home;
    public final FavoriteItem entry;
    public final int kind;

    public ValueAction(HomeController home, FavoriteItem entry, int kind) {
        this.home = home;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            home.openDetail(entry.key, entry.id, entry.name, entry.image, entry.epg, entry.category);
        } else {
            new PrefStore(home.getActivity(), 1).removeFavorite(entry.key, entry.id);
            home.loadResume();
            home.updateEmptyVisibility();
            Toast.makeText(home.getActivity(), "Removed from Continue Watching", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
