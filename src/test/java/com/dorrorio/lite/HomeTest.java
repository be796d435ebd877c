package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.PlayerActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.Catalog;
import unnamed.ChannelItem;
import unnamed.ChannelState;
import unnamed.Credentials;
import unnamed.FavItem;
import unnamed.FavoriteItem;
import unnamed.FavoritesStore;
import unnamed.PositionStore;
import unnamed.PrefStore;

/** Home, the default tab, on the free plan. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String NOTHING = "Nothing to show yet.";

    @Test
    public void freePlanHomeShowsOnlyLiveFavourites() throws Exception {
        Credentials account = TestApp.signedIn();
        // A movie half watched and a movie favourite, saved as the detail page and the player save them.
        String movieUrl = Catalog.buildMovieUrl(account, "1001", "mkv");
        PrefStore history = new PrefStore(TestApp.context(), 1);
        history.saveFavorite(new FavoriteItem("movie", "1001", "Long Road Home", "", "10", "mkv", movieUrl, "", 6720, 1, ""));
        new PositionStore(TestApp.context()).save(1_800_000, 6_720_000, movieUrl);
        FavoritesStore favorites = new FavoritesStore(TestApp.context());
        favorites.addFavorite(new FavItem("movie", "1003", "Harvest Moon", "", "11"));
        // A series opened but never played: no saved position.
        history.saveFavorite(new FavoriteItem("series", "2001", "Harbor Station", "", "20", "mp4",
                Catalog.buildSeriesUrl(account, "2001101", "mp4"), "", 2700, 2, ""));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No hero, no Continue Watching, My Favorites, movie or series row: only the empty message.
        List<String> home = TestApp.texts(main.content);
        assertEquals(1, home.size());
        assertTrue(home.get(0).startsWith(NOTHING));
        // The entry without a position left the store as Home read it; the movie stays for when it may show.
        List<?> entries = history.all();
        assertEquals(1, entries.size());
        assertEquals("1001", ((FavoriteItem) entries.get(0)).id);

        // Live favourites as the channel menu saves them; Home shows them when the user comes back to it.
        favorites.addFavorite(new FavItem("live", "101", "News One", "", "1"));
        favorites.addFavorite(new FavItem("live", "201", "Sport Arena", "", "2"));
        RailTest.tab(main, "Live TV").performClick();
        RailTest.tab(main, "Home").performClick();
        TestApp.waitFor("the live favourites", () -> TestApp.shows(main.content, "Sport Arena"));
        assertEquals(List.of("Live TV Favorites", "News One", "Sport Arena"), TestApp.texts(main.content));

        click(main.content, "Sport Arena");
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertFalse(player.hasExtra("url"));
        ChannelItem playing = (ChannelItem) ChannelState.channels.get(ChannelState.index);
        assertEquals("201", playing.id);
        assertEquals(2, ChannelState.channels.size());
    }

    @Test
    public void providerWithoutLiveTvHidesLiveFavourites() throws Exception {
        TestApp.signedIn();
        new FavoritesStore(TestApp.context()).addFavorite(new FavItem("live", "101", "News One", "", "1"));
        TestApp.context().getSharedPreferences("dorrorio_lite_admin", 0).edit().putString("nav", "{\"live_tv\":true}").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestApp.shows(main.content, NOTHING));
        assertFalse(TestApp.shows(main.content, "News One"));
    }

    /** Clicks the visible text view that shows exactly the text, or the card or cell holding it. */
    static void click(View root, String text) {
        View view = exact(root, text);
        if (view == null) {
            throw new AssertionError("Nothing shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View exact(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = exact(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
