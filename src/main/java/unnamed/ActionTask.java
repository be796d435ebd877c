package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The Movies / TV Shows screen's own steps: kind 0 puts the focus back on the selected category
 * (after Back scrolled the grid up), 1 starts the focus attempts when the screen shows, and 2 (on
 * the loader thread) loads the category strip: My List, All, then the provider's categories.
 */
public final class ActionTask implements Runnable {
    public final CategoryScreen screen;
    public final int kind;

    public ActionTask(CategoryScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                screen.focusSelectedCategory();
                return;
            case 1:
                screen.requestFocusAt(0);
                return;
            default: {
                Object result;
                try {
                    List<Category> provided = screen.seriesMode ? DorrorioTools.getSeriesCategories(screen.credentials)
                            : DorrorioTools.getVodCategories(screen.credentials);
                    ArrayList<Category> categories = new ArrayList<>(provided.size() + 2);
                    // "__fav" lists the local favourites of this kind; the empty id loads every title.
                    categories.add(new Category("__fav", "\u2605 My List"));
                    categories.add(new Category("", "All"));
                    categories.addAll(provided);
                    result = categories;
                } catch (Throwable e) {
                    result = new Failure(e);
                }
                // DispatchTask2's default kind shows the strip, or the failure.
                screen.handler.post(new DispatchTask2(screen, 12, result));
                return;
            }
        }
    }
}
