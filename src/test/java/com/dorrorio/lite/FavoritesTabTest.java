/*
 * Seeds FavoritesStore with four favourites of three kinds, two of which share id 1001. It opens
 * TvShowsScreen and checks chip filtering, what a click on each kind opens, and removal by long
 * press. rows() idles the main looper and lays the list out at 1280x2000 so that every row is
 * bound before its texts are read. That is why each filter change below is followed by a call to
 * rows().
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.dorrorio.lite.ui.DetailActivity;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.PlayerActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import unnamed.Credentials;
import unnamed.FavItem;
import unnamed.FavoritesStore;
import unnamed.TvShowsScreen;

/** The Favorites tab (TvShowsScreen), opened from behind the premium gate as MainActivity.showTab opens it. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTabTest {
    /** The rows' texts, laid out on a screen tall enough for all of them. */
    private static List<String> rows(TvShowsScreen screen) {
        // Runs the updates posted by the last chip click or removal before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1280x2000 layout gives the list room to bind all of its rows at once.
        screen.list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        screen.list.layout(0, 0, 1280, 2000);
        return TestApp.texts(screen.list);
    }

    /** The chip or row whose label shows the text. */
    private static View parent(View root, String text) {
        // Chips and rows take clicks on the label's parent, so the parent is returned.
        return (View) TestApp.find(root, text).getParent();
    }

    @Test
    public void favouritesShowByKindAndALongPressRemovesOne() throws Exception {
        Credentials account = TestApp.signedIn();
        // Saved as the live long-press, the movie page and the series page save them.
        FavoritesStore store = new FavoritesStore(TestApp.context());
        store.addFavorite(new FavItem("live", "101", "News One", "", "1"));
        store.addFavorite(new FavItem("movie", "1001", "Long Road Home", "", "10"));
        store.addFavorite(new FavItem("series", "2001", "Harbor Station", "", "11"));
        // Same id as the movie, but a different kind. This entry checks that filtering and removal
        // keep the two apart.
        store.addFavorite(new FavItem("series", "1001", "Same id, other kind", "", "11"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TvShowsScreen screen = TestApp.open(main, new TvShowsScreen(main, account));

        View root = screen.getListView();
        for (String chip : new String[] {"All", "Live TV", "Movies", "TV Shows"}) {
            assertTrue(chip, TestApp.shows(screen.chipRow, chip));
        }
        // The All chip lists all four favourites.
        assertEquals(4, rows(screen).size());
        parent(screen.chipRow, "Movies").performClick();
        // Each row shows a marker for its kind, two spaces and the name.
        assertEquals(List.of("\ud83c\udfac  Long Road Home"), rows(screen));
        parent(screen.chipRow, "TV Shows").performClick();
        assertEquals(List.of("\ud83c\udf9e  Harbor Station", "\ud83c\udf9e  Same id, other kind"), rows(screen));
        parent(screen.chipRow, "Live TV").performClick();
        assertEquals(List.of("\ud83d\udcfa  News One"), rows(screen));
        // A click plays a channel, a title's opens its page.
        parent(screen.list, "News One").performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), live.getComponent().getClassName());
        // Playing a favourite channel starts PlayerActivity without a "url" extra.
        assertNull(live.getStringExtra("url"));

        parent(screen.chipRow, "All").performClick();
        // Laid out again after returning to All, so the movie row exists to be clicked.
        rows(screen);
        parent(screen.list, "Long Road Home").performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("id"));
        // The default of true makes this fail unless the extra is explicitly false.
        assertFalse(detail.getBooleanExtra("series", true));

        // A long-press removes that movie only, not the show with the same id.
        parent(screen.list, "Long Road Home").performLongClick();
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        // Laid out again so the removal shows in the list before it is checked.
        rows(screen);
        assertFalse(TestApp.shows(screen.list, "Long Road Home"));
        assertTrue(TestApp.shows(screen.list, "Same id, other kind"));
        assertFalse(new FavoritesStore(TestApp.context()).isFavorite("movie", "1001"));
        assertTrue(new FavoritesStore(TestApp.context()).isFavorite("series", "1001"));

        parent(screen.chipRow, "Movies").performClick();
        assertTrue(rows(screen).isEmpty());
        // An empty filter shows the placeholder in the list view.
        assertTrue(TestApp.shows(root, "No favorites here yet"));
    }
}
