/*
 * Opens DetailActivity with the extras built by poster() for a movie and a series. It waits for
 * the provider's details and TMDB's credits, then checks what the pill and the rail buttons do.
 * Playback is read from the PlayerActivity intents through shadowOf. A resume point is set up by
 * writing PositionStore while the activity is stopped, then restarting the activity so it reads
 * the position again. Favourites, the "w" set in "dorrorio_lite_flags" and the PrefStore list 1
 * are read back directly after each step. The last test covers ids that the provider has no
 * details or episodes for.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.dorrorio.lite.ui.DetailActivity;
import com.dorrorio.lite.ui.PlayerActivity;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import standin.StandIns;
import unnamed.FavoriteItem;
import unnamed.FavoritesStore;
import unnamed.PositionStore;
import unnamed.PrefStore;
import unnamed.TintedIconView;

/** A title's page, opened with the extras a poster click gives, on the stand-in provider and TMDB. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @Test
    public void moviePagePlaysResumesAndKeepsFavouriteAndWatched() throws Exception {
        TestApp.signedIn();
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                poster(false, "1001", "Long Road Home", "mkv", "10")).setup();
        DetailActivity detail = controller.get();
        View page = detail.getWindow().getDecorView();
        // The provider's details, then TMDB's credits (the provider gives tmdb id 610001): characters and the director.
        TestApp.waitFor("the TMDB credits", () -> TestApp.shows(page, "Tom Hale"));
        List<String> texts = TestApp.texts(page);
        // containsAll ignores order and any other texts on the page.
        assertTrue(texts.containsAll(List.of("LONG ROAD HOME", "2019", "1 hr 52 min", "R", "Crime, Thriller", "★ 7.4",
                "Mara Quinlan", "Director", "Daniel Reyes", "Tom Hale", "Ingrid Solberg", "Ada Hale")));
        assertTrue(TestApp.shows(page, "A released convict drives across three states"));
        assertEquals("Play", detail.pill.getText().toString());

        detail.pill.performClick();
        // The expected URL is the base, "movie", the account's user and password, then the id with
        // the "mkv" extension passed in the extras.
        String url = StandIns.provider.base + "/movie/tester/secret/1001.mkv";
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(url, player.getStringExtra("url"));
        assertEquals("Long Road Home", player.getStringExtra("title"));
        // The "dur" extra is in seconds: 112 minutes, or 6720, matching the "1 hr 52 min" shown.
        assertEquals(112 * 60, player.getLongExtra("dur", 0));
        // Playing adds an entry to PrefStore list 1 with the title's id and stream URL. This is
        // the list that Mark as watched later empties.
        FavoriteItem watching = (FavoriteItem) new PrefStore(detail, 1).all().get(0);
        assertEquals("1001", watching.id);
        assertEquals(url, watching.url);

        // The player keeps half an hour of it; back on the page the pill resumes there.
        controller.pause().stop();
        // The position and duration are in milliseconds: 1,800,000 is 30 minutes of a 6,720,000
        // (112-minute) film, so the pill should read Resume 00:30:00.
        new PositionStore(detail).save(1_800_000, 6_720_000, url);
        // Restarting and resuming makes the page read the saved position again.
        controller.restart().start().resume();
        TestApp.waitFor("the resume pill", () -> detail.pill.getText().toString().equals("Resume 00:30:00"));

        // Mark as watched starts it over and takes it off Continue Watching; pressed again it is unmarked.
        RailTest.described(page, "Mark as watched").performClick();
        assertEquals("Marked as watched", ShadowToast.getTextOfLatestToast());
        TestApp.waitFor("the play pill", () -> detail.pill.getText().toString().equals("Play"));
        // Marking as watched clears three things: the saved position becomes 0, list 1 becomes
        // empty, and the "w" set records the title as "movie:1001".
        assertEquals(0, new PositionStore(detail).load(url));
        assertTrue(new PrefStore(detail, 1).all().isEmpty());
        assertEquals(Set.of("movie:1001"), flags().getStringSet("w", Set.of()));
        // A second press undoes the flag. The third press below sets it again, so the reopened
        // page can show it.
        RailTest.described(page, "Mark as watched").performClick();
        assertEquals("Marked as not watched", ShadowToast.getTextOfLatestToast());
        assertEquals(Set.of(), flags().getStringSet("w", Set.of()));
        RailTest.described(page, "Mark as watched").performClick(); // watched again, and a favourite:

        RailTest.described(page, "Favorite").performClick();
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(new FavoritesStore(detail).isFavorite("movie", "1001"));

        // Opened again, the page shows both as kept.
        DetailActivity again = Robolectric.buildActivity(DetailActivity.class,
                poster(false, "1001", "Long Road Home", "mkv", "10")).setup().get();
        // The watched state shows as the eye icon's tint, compared here with a fixed colour value.
        View eye = RailTest.described(again.getWindow().getDecorView(), "Mark as watched");
        assertEquals(0xFF00B0FF, ((TintedIconView) eye).getTint());
        // Once a title is a favourite, its button is found under the description "Favorited".
        // Pressing it removes the favourite.
        RailTest.described(again.getWindow().getDecorView(), "Favorited").performClick();
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        assertFalse(new FavoritesStore(detail).isFavorite("movie", "1001"));
        // Removing the favourite leaves the watched flag as it was.
        assertEquals(Set.of("movie:1001"), flags().getStringSet("w", Set.of()));
    }

    @Test
    public void moviePageOpenedWithoutANameTakesTheProvidersName() throws Exception {
        TestApp.signedIn();
        // The name extra is empty, so the page must take the title's name from the provider's
        // details.
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, poster(false, "1001", "", "mkv", "10")).setup().get();
        // The test waits for the details first. Pressing the pill earlier would find no name yet.
        TestApp.waitFor("the details", () -> detail.detailsLoaded);
        detail.pill.performClick();
        // The "meta" extra starts with the name, followed by three spaces.
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("meta").startsWith("Long Road Home   "));
        assertEquals("Long Road Home", ((FavoriteItem) new PrefStore(detail, 1).all().get(0)).name);
    }

    @Test
    public void seriesPageSeasonsEpisodesAndResume() throws Exception {
        TestApp.signedIn();
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class,
                poster(true, "2001", "Harbor Station", "", "20")).setup();
        DetailActivity detail = controller.get();
        View page = detail.getWindow().getDecorView();
        // "Inspector Lyle" comes from TMDB's credits for the series, so seeing it means both loads
        // are done.
        TestApp.waitFor("the TMDB credits", () -> TestApp.shows(page, "Inspector Lyle"));
        List<String> texts = TestApp.texts(page);
        // Episode rows read "number. title", with a line such as "S1E1 · 45 min". Only the
        // selected season's episodes are listed.
        assertTrue(texts.containsAll(List.of("HARBOR STATION", "Crime, Drama", "★ 8.1", "Nadia Kerr", "Season 1", "Season 2",
                "1. Harbor Station - S01E01 - Low Tide", "S1E1 · 45 min", "3. Harbor Station - S01E03 - Fog Bank")));
        assertTrue(TestApp.shows(page, "Officers of a small harbour police station"));
        assertFalse(TestApp.shows(page, "Lighthouse"));

        HomeTest.click(page, "Season 2");
        TestApp.waitFor("season 2", () -> TestApp.shows(page, "Lighthouse"));
        assertFalse(TestApp.shows(page, "Low Tide"));
        // Nothing watched yet: the pill plays the selected season's first episode.
        assertEquals("Play", detail.pill.getText().toString());
        detail.pill.performClick();
        // Series streams use the episode's own stream id and extension after the account's user
        // and password. No "ext" extra is given for the series.
        assertEquals(StandIns.provider.base + "/series/tester/secret/2001201.mp4",
                shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
        // Clicking an episode row plays that episode straight away.
        HomeTest.click(page, "2. Harbor Station - S02E02 - Lighthouse");
        String url = StandIns.provider.base + "/series/tester/secret/2001202.mp4";
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(url, player.getStringExtra("url"));
        // The player title joins the series name, SxEy and the episode title with " · ".
        assertEquals("Harbor Station · S2E2 · Harbor Station - S02E02 - Lighthouse", player.getStringExtra("title"));

        controller.pause().stop();
        // The position and duration are in milliseconds: 600,000 is 10 minutes of a 2,700,000
        // (45-minute) episode, which gives the label Resume S2E2 00:10:00.
        new PositionStore(detail).save(600_000, 2_700_000, url);
        controller.restart().start().resume();
        TestApp.waitFor("the resume pill", () -> detail.pill.getText().toString().equals("Resume S2E2 00:10:00"));
        assertTrue(TestApp.texts(page).contains("Resume"));
        // The resume pill plays the same episode URL that was saved.
        detail.pill.performClick();
        assertEquals(url, shadowOf(detail).getNextStartedActivity().getStringExtra("url"));

        // Opened again, the page starts on the season of the episode being watched.
        DetailActivity again = Robolectric.buildActivity(DetailActivity.class,
                poster(true, "2001", "Harbor Station", "", "20")).setup().get();
        // The reopened page finds the watched episode's season and starts on season 2, not season
        // 1.
        TestApp.waitFor("the resume pill", () -> again.pill.getText().toString().equals("Resume S2E2 00:10:00"));
        assertTrue(TestApp.shows(again.getWindow().getDecorView(), "Lighthouse"));
        assertFalse(TestApp.shows(again.getWindow().getDecorView(), "Low Tide"));
    }

    @Test
    public void titlesTheProviderDoesNotKnow() throws Exception {
        TestApp.signedIn();
        DetailActivity movie = Robolectric.buildActivity(DetailActivity.class,
                poster(false, "1999", "Lost Reel", " ", "10")).setup().get();
        // A failed details load still leaves Play usable. With a blank extension extra, the
        // asserted URL ends in ".mp4".
        TestApp.waitFor("the failed details", () -> TestApp.shows(movie.getWindow().getDecorView(),
                "Details unavailable \u2014 you can still press Play."));
        movie.pill.performClick();
        assertEquals(StandIns.provider.base + "/movie/tester/secret/1999.mp4",
                shadowOf(movie).getNextStartedActivity().getStringExtra("url"));

        DetailActivity series = Robolectric.buildActivity(DetailActivity.class,
                poster(true, "2999", "Lost Series", "", "20")).setup().get();
        // When episodes fail to load, the pill only shows a toast and starts no activity.
        TestApp.waitFor("the failed episodes", () -> TestApp.shows(series.getWindow().getDecorView(), "Could not load episodes."));
        series.pill.performClick();
        assertEquals("No episodes to play yet", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(series).getNextStartedActivity());
    }

    /** The intent a poster click gives (CategoryScreen.openDetail). */
    private static Intent poster(boolean series, String id, String name, String ext, String category) throws Exception {
        // The image URL is the account's server, /img/, "series_" or "movie_", the id, and .png.
        String image = TestApp.account().server + "/img/" + (series ? "series_" : "movie_") + id + ".png";
        return new Intent(TestApp.context(), DetailActivity.class).putExtra("series", series).putExtra("id", id)
                .putExtra("name", name).putExtra("img", image).putExtra("ext", ext).putExtra("cat", category);
    }

    private static android.content.SharedPreferences flags() {
        // The "dorrorio_lite_flags" preferences hold the watched "w" string set, read here after
        // each rail press.
        return TestApp.context().getSharedPreferences("dorrorio_lite_flags", 0);
    }
}
