/*
 * Checks a Live TV channel row's long-press options, and the two stores they write. On the free
 * plan, a long press shows a premium prompt and stores nothing. The stores are then exercised
 * directly, and through DialogClickHandler choices on a page opened in the premium state. The
 * qualifier gives a 1280x720 landscape screen. Before each test, the static LaunchState fields are
 * cleared so that a channel opened by an earlier test does not carry into this page.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.dorrorio.lite.ui.MainActivity;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ChannelItem;
import unnamed.DialogClickHandler;
import unnamed.FavItem;
import unnamed.FavoritesStore;
import unnamed.HiddenIdStore;
import unnamed.LaunchState;
import unnamed.LiveTvPage;

/** A channel's long-press options (premium) and the favourite and hidden-channel stores they write. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class ChannelOptionsTest {
    @Before
    public void noChannelOpenedBefore() {
        // These fields are static, so they outlive each activity and would otherwise carry over
        // between tests.
        LaunchState.fullscreenCategoryName = null;
        LaunchState.fullscreenChannelId = null;
    }

    @Test
    public void longPressOnTheFreePlanOffersPremiumAndStoresNothing() throws Exception {
        LiveTvPage page = openLiveTv();
        View row = row(page, "News One");
        assertTrue(row.performLongClick());
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(TestApp.shows(prompt, "Favorites & Recording is available with Premium"));
        assertFalse(TestApp.shows(prompt, "Add to favorites"));
        // Nothing is stored: the store's list is empty, and the raw "dorrorio_lite_favs"
        // preferences hold no "favs" key.
        assertTrue(new FavoritesStore(TestApp.context()).loadFavorites().isEmpty());
        assertFalse(TestApp.context().getSharedPreferences("dorrorio_lite_favs", 0).contains("favs"));
    }

    @Test
    public void favouritesToggleByKindAndIdAndHiddenChannelsLeaveTheList() throws Exception {
        FavoritesStore favorites = new FavoritesStore(TestApp.context());
        // addFavorite returns true when it adds an entry. Entries are keyed by kind and id, so the
        // movie with the same id "101" is a separate entry.
        assertTrue(favorites.addFavorite(new FavItem("live", "101", "News One", "", "1")));
        assertTrue(favorites.addFavorite(new FavItem("movie", "101", "Same id, a movie", "", "10")));
        assertTrue(favorites.isFavorite("live", "101"));
        assertFalse(favorites.isFavorite("live", "102"));
        // Adding it again removes it, and only it.
        assertFalse(favorites.addFavorite(new FavItem("live", "101", "News One", "", "1")));
        assertFalse(favorites.isFavorite("live", "101"));
        assertTrue(favorites.isFavorite("movie", "101"));
        // Only the movie entry is left.
        assertEquals(1, favorites.loadFavorites().size());

        // The long-press dialog's choices (it opens on the premium plan): 0 toggles the favourite, 1 hides the channel.
        LiveTvPage page = openLiveTv();
        // Index 1 of visibleChannels is World News 24, as the next line asserts.
        ChannelItem worldNews = page.visibleChannels.get(1);
        assertEquals("World News 24", worldNews.name);
        // onClick is called directly, with no dialog, so choice 0 is applied without the menu
        // being opened.
        new DialogClickHandler(page, 4, worldNews).onClick(null, 0);
        // The star appears in the row's texts once the list redraws. waitFor lets that update
        // arrive.
        TestApp.waitFor("the star", () -> TestApp.texts(row(page, "World News 24")).contains("★"));
        assertTrue(new FavoritesStore(TestApp.context()).isFavorite("live", "102"));
        // The first choice 1 hides channel 102. The second choice 1 on the same channel brings it
        // back, leaving the hidden set empty.
        new DialogClickHandler(page, 4, worldNews).onClick(null, 1);
        TestApp.waitFor("World News 24 hidden", () -> !TestApp.shows(page.channelList, "World News 24"));
        assertEquals(Set.of("102"), new HiddenIdStore(TestApp.context()).getHiddenIds());
        assertTrue(TestApp.shows(page.channelList, "News One"));
        new DialogClickHandler(page, 4, worldNews).onClick(null, 1);
        TestApp.waitFor("World News 24 back", () -> TestApp.shows(page.channelList, "World News 24"));
        assertTrue(new HiddenIdStore(TestApp.context()).getHiddenIds().isEmpty());
    }

    private static LiveTvPage openLiveTv() throws Exception {
        TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Section 1 is the Live TV page, as the cast on the return line shows.
        main.selectSection(1);
        TestApp.waitFor("the channels", () -> TestApp.shows(main.content, "World News 24"));
        return (LiveTvPage) main.currentScreen;
    }

    /** The channel row that shows the name. */
    private static View row(LiveTvPage page, String name) {
        View view = TestApp.find(page.channelList, name);
        // Climbs from the name's text view until it reaches a direct child of channelList. That
        // child is the row that takes clicks and long clicks.
        while (view.getParent() != page.channelList) {
            view = (View) view.getParent();
        }
        return view;
    }
}
