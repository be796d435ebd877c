/*
 * Exercises the movies and TV shows screens in a landscape 1280x720 dp configuration. open builds
 * a CategoryScreen on a signed-in MainActivity, and the helpers read the grid's PosterCell
 * children by title. The movie test walks the category strip, the search field, the hero's My List
 * and Watch Now, and a poster's detail intent; the series test checks its strip, an empty My List
 * and the series extras; the third hides a locked category behind a parental PIN. Waits poll until
 * the grid shows the expected titles, and relock runs before and after every test.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import com.dorrorio.lite.ui.DetailActivity;
import com.dorrorio.lite.ui.MainActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.StandIns;
import unnamed.CategoryScreen;
import unnamed.FavoritesStore;
import unnamed.ParentalControl;
import unnamed.PosterCell;

/** Movies and TV shows (premium tabs, opened behind the gate as MainActivity.showTab opens them) on the stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class CatalogTest {
    @Test
    public void moviesStripGridSearchMyListAndDetail() throws Exception {
        TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryScreen screen = open(main, false);
        // Four movies in the catalogue; the wait ends once all four posters are in the grid.
        TestApp.waitFor("the movies", () -> posters(screen).size() == 4);

        assertEquals("Search movies", screen.searchField.getHint().toString());
        List<String> texts = TestApp.texts(main.content);
        // The strip is located by its "All" chip: My List sits just before it and the categories
        // follow it.
        int all = texts.indexOf("All");
        assertEquals(List.of("★ My List", "All", "Crime & Thriller", "Drama", "Family"), texts.subList(all - 1, all + 4));
        assertEquals(List.of("Long Road Home", "The Quiet Witness", "Harvest Moon", "Paper Kites"), posters(screen));
        // The hero shows the first title, with the details the provider gives for it.
        TestApp.waitFor("the hero's details", () -> TestApp.shows(main.content, "A released convict"));
        // The year is another of the provider's details for the first title.
        assertTrue(TestApp.shows(main.content, "2019"));

        // A category chip filters the grid to its titles; All brings every movie back.
        HomeTest.click(main.content, "Drama");
        TestApp.waitFor("the Drama category", () -> posters(screen).equals(List.of("Harvest Moon")));
        HomeTest.click(main.content, "All");
        TestApp.waitFor("every movie", () -> posters(screen).size() == 4);

        // Search ignores case and surrounding spaces: "  KITES " finds Paper Kites.
        screen.searchField.setText("  KITES ");
        TestApp.waitFor("the search", () -> posters(screen).equals(List.of("Paper Kites")));
        screen.searchField.setText("zzz");
        TestApp.waitFor("no hit", () -> posters(screen).isEmpty());
        // No hit shows the "Nothing here" text instead of posters.
        assertTrue(TestApp.shows(main.content, "Nothing here"));
        screen.searchField.setText("");
        TestApp.waitFor("every movie", () -> posters(screen).size() == 4);

        // My List on the hero keeps its title in the favourites, which the "★ My List" category lists.
        HomeTest.click(main.content, "My List");
        // This "My List" is the hero's button: the hero then shows "In My List" and title 1001 is
        // a movie favourite.
        assertTrue(TestApp.shows(main.content, "In My List"));
        assertTrue(new FavoritesStore(TestApp.context()).isFavorite("movie", "1001"));
        HomeTest.click(main.content, "★ My List");
        TestApp.waitFor("my list", () -> posters(screen).equals(List.of("Long Road Home")));
        // Watch Now on the hero starts an activity for the hero's title, id 1001.
        HomeTest.click(main.content, "Watch Now");
        assertEquals("1001", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        HomeTest.click(main.content, "All");
        TestApp.waitFor("every movie", () -> posters(screen).size() == 4);

        // A poster tap starts DetailActivity with the title's id, name, image, extension and
        // category id; series=false marks a movie.
        poster(screen, "Harvest Moon").performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(detail.getBooleanExtra("series", true));
        assertEquals("1003", detail.getStringExtra("id"));
        assertEquals("Harvest Moon", detail.getStringExtra("name"));
        // The image address is built from the provider's base address and the movie id.
        assertEquals(StandIns.provider.base + "/img/movie_1003.png", detail.getStringExtra("img"));
        assertEquals("mp4", detail.getStringExtra("ext"));
        assertEquals("11", detail.getStringExtra("cat"));
    }

    @Test
    public void seriesStripGridAndDetail() throws Exception {
        TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two series; the strip has only its own two categories after All.
        CategoryScreen screen = open(main, true);
        TestApp.waitFor("the series", () -> posters(screen).size() == 2);

        assertEquals("Search TV shows", screen.searchField.getHint().toString());
        List<String> texts = TestApp.texts(main.content);
        int all = texts.indexOf("All");
        assertEquals(List.of("★ My List", "All", "Drama Series", "Comedy Series"), texts.subList(all - 1, all + 3));
        assertEquals(List.of("Harbor Station", "Flat Share"), posters(screen));
        HomeTest.click(main.content, "★ My List");
        // No series is a favourite, so My List is empty and shows "Nothing here".
        TestApp.waitFor("an empty list", () -> posters(screen).isEmpty());
        assertTrue(TestApp.shows(main.content, "Nothing here"));
        HomeTest.click(main.content, "All");
        TestApp.waitFor("the series", () -> posters(screen).size() == 2);

        poster(screen, "Harbor Station").performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // series=true marks a show; its id, name, image path and category 20 are checked as for
        // the movie.
        assertTrue(detail.getBooleanExtra("series", false));
        assertEquals("2001", detail.getStringExtra("id"));
        assertEquals("Harbor Station", detail.getStringExtra("name"));
        assertEquals(StandIns.provider.base + "/img/series_2001.png", detail.getStringExtra("img"));
        assertEquals("20", detail.getStringExtra("cat"));
    }

    @Test
    public void lockedCategoryAsksForThePin() throws Exception {
        TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A parental PIN saved as its confirmation saves it, and Drama locked as "Lock categories" saves it.
        LiveTvTest.savePin(main, "4321");
        // cats holds "kind:categoryId" keys; "movie:11" locks Drama, the category of Harvest Moon
        // (cat 11 above), and commit writes it before the screen is opened.
        new ParentalControl(main).prefs.edit().putStringSet("cats", Set.of("movie:11")).commit();
        CategoryScreen screen = open(main, false);
        // Titles of a locked category are left out of All, so three movies show.
        TestApp.waitFor("the movies", () -> posters(screen).size() == 3);

        assertFalse(posters(screen).contains("Harvest Moon"));
        // A locked category's chip carries a lock sign before its name.
        HomeTest.click(main.content, "\uD83D\uDD12 Drama");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Locked category - enter PIN", shadowOf(ask).getTitle().toString());
        // A wrong PIN gives a toast and leaves the grid at three posters.
        ParentalTest.enter("1234");
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertEquals(3, posters(screen).size());

        HomeTest.click(main.content, "\uD83D\uDD12 Drama");
        ParentalTest.enter("4321");
        // The right PIN opens the locked category, showing only Harvest Moon.
        TestApp.waitFor("the Drama category", () -> posters(screen).equals(List.of("Harvest Moon")));
    }

    @Before
    @After
    public void relock() {
        // Runs before and after each test so each one starts and ends with the parental lock
        // reset.
        TestApp.relock();
    }

    /** The movies (false) or TV shows (true) screen, opened as MainActivity.showTab opens it. */
    static CategoryScreen open(MainActivity main, boolean series) throws Exception {
        return TestApp.open(main, new CategoryScreen(main, TestApp.account(), series));
    }

    /** The titles of the posters the grid shows, in order. */
    private static List<String> posters(CategoryScreen screen) {
        // Titles in grid child order, which is the order the posters are shown.
        List<String> titles = new ArrayList<>();
        for (PosterCell cell : cells(screen)) {
            titles.add(cell.title.getText().toString());
        }
        return titles;
    }

    private static PosterCell poster(CategoryScreen screen, String title) {
        for (PosterCell cell : cells(screen)) {
            if (cell.title.getText().toString().equals(title)) {
                return cell;
            }
        }
        // Fails the test naming the missing title rather than returning null.
        throw new AssertionError("No poster " + title);
    }

    /**
     * Only grid children that are PosterCells count; any other child is skipped.
     */
    private static List<PosterCell> cells(CategoryScreen screen) {
        List<PosterCell> cells = new ArrayList<>();
        for (int i = 0; i < screen.gridView.getChildCount(); i++) {
            if (screen.gridView.getChildAt(i) instanceof PosterCell) {
                cells.add((PosterCell) screen.gridView.getChildAt(i));
            }
        }
        return cells;
    }
}
