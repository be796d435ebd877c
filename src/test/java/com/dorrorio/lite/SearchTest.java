/*
 * Exercises SearchPanel inside a signed-in MainActivity by typing into its search field and
 * reading its status text and result rows. A query shorter than two letters is refused at once.
 * The first real query shows an indexing status, and its hits appear with a different icon prefix
 * for live channels, movies and series. Clicking a live hit starts PlayerActivity and leaves only
 * that channel in ChannelState. A movie or series hit starts DetailActivity with the id, the
 * series flag and the extension as extras.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.dorrorio.lite.ui.DetailActivity;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.PlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.ChannelState;
import unnamed.Credentials;
import unnamed.SearchPanel;

/** Search: the provider's channels, movies and shows by name; a live hit plays, a title opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void searchListsLiveAndMovieHitsAndOpensThem() throws Exception {
        Credentials account = TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchPanel panel = TestApp.open(main, new SearchPanel(main, account));
        // A single letter stops at the length check, so the status changes without any search.
        panel.searchField.setText("n");
        assertEquals("Type at least 2 letters", panel.statusText.getText().toString());

        panel.searchField.setText("news");
        // Only the first search builds the index, so this status appears once. The later queries
        // read their status straight after setText.
        assertEquals("Indexing library (first search only)\u2026", panel.statusText.getText().toString());
        TestApp.waitFor("the live hits", () -> TestApp.shows(panel.root, "3 result(s)"));
        assertTrue(TestApp.shows(panel.root, "\uD83D\uDCFA  News One"));
        assertTrue(TestApp.shows(panel.root, "\uD83D\uDCFA  World News 24"));
        assertTrue(TestApp.shows(panel.root, "\uD83D\uDCFA  City News Live"));
        TestApp.find(panel.root, "World News 24").performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), live.getComponent().getClassName());
        // Playing a hit replaces the channel list with that one channel.
        assertEquals(1, ChannelState.channels.size());
        assertEquals("102", ChannelState.channels.get(0).id);

        panel.searchField.setText("ROAD");
        // The index is built by now, so the count is already set when setText returns, while the
        // row itself is still waited for.
        assertEquals("1 result(s)", panel.statusText.getText().toString());
        TestApp.waitFor("the movie hit", () -> TestApp.shows(panel.root, "\uD83C\uDFAC  Long Road Home"));
        assertFalse(TestApp.shows(panel.root, "News One"));
        TestApp.find(panel.root, "Long Road Home").performClick();
        Intent movie = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals("1001", movie.getStringExtra("id"));
        // The default of true makes the assertion fail if the extra is missing.
        assertFalse(movie.getBooleanExtra("series", true));
        assertEquals("mkv", movie.getStringExtra("ext"));

        panel.searchField.setText("harbor");
        TestApp.waitFor("the series hit", () -> TestApp.shows(panel.root, "\uD83C\uDF9E  Harbor Station"));
        TestApp.find(panel.root, "Harbor Station").performClick();
        // The default of false likewise proves that the series flag was set.
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("series", false));

        // A two-letter query with no match gives No results rather than the length message.
        panel.searchField.setText("zz");
        assertEquals("No results", panel.statusText.getText().toString());
    }
}
