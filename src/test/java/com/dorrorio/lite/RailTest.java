/*
 * Checks the left rail for a signed-in account on the free plan, using Home's empty text as the
 * sign that a click changed nothing. One test clicks every locked tab and expects the content to
 * stay put, with no screen started and no toast, then opens Live TV, Settings and Home in turn.
 * The other stores provider nav flags before MainActivity is built and checks that the flagged
 * tabs are dimmed and their clicks ignored. Rail buttons are found by content description through
 * tab and described.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import com.dorrorio.lite.ui.MainActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The left rail on the free plan: which tabs open, and the provider's nav flags. */
@RunWith(RobolectricTestRunner.class)
public class RailTest {
    /**
     * Text of the Home content when it has nothing to show. Seeing it after a click means the
     * click did not switch away from Home.
     */
    private static final String NOTHING = "Nothing to show yet.";

    @Test
    public void freePlanOpensLiveTvHomeAndSettingsOnly() throws Exception {
        TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestApp.shows(main.content, NOTHING));

        String[] locked = {"Search", "TV Guide", "Movies", "TV Shows", "Favorites", "Catch-Up TV", "Recordings",
                "Multiview", "DorroRio AI"};
        for (String tab : locked) {
            tab(main, tab).performClick();
            TestApp.waitFor(tab, () -> true);
            assertTrue(tab + " opened on the free plan", TestApp.shows(main.content, NOTHING));
        }
        // Across all nine locked tabs, no activity was started and no toast was shown.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());

        tab(main, "Live TV").performClick();
        TestApp.waitFor("the live groups", () -> TestApp.shows(main.content, "News One"));
        // Live TV shows its group titles together with a channel from the first group.
        assertTrue(TestApp.texts(main.content).containsAll(List.of("Live TV", "News", "Sports", "Kids & Family")));
        // Search is locked, so Live TV's channel must still be on screen after the click.
        tab(main, "Search").performClick();
        assertTrue(TestApp.shows(main.content, "News One"));

        tab(main, "Settings").performClick();
        TestApp.waitFor("settings", () -> TestApp.shows(main.content, "Parental controls"));
        // Opening Settings replaces the Live TV content and does not stack on it.
        assertFalse(TestApp.shows(main.content, "News One"));

        tab(main, "Home").performClick();
        TestApp.waitFor("home", () -> TestApp.shows(main.content, NOTHING));
    }

    @Test
    public void tabsTheProviderDisablesAreDimmedAndIgnored() throws Exception {
        TestApp.signedIn();
        // The nav flags as the heartbeat saves them: Home and Settings turned off by the provider.
        TestApp.context().getSharedPreferences("dorrorio_lite_admin", 0).edit()
                .putString("nav", "{\"home\":true,\"settings\":true}").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With Home unavailable, the screen opens on Live TV, shown by its channel.
        TestApp.waitFor("Live TV as the first tab", () -> TestApp.shows(main.content, "News One"));
        // A delta of 0 demands exactly 0.3 for a dimmed tab and exactly 1 for an enabled one.
        assertEquals(0.3f, tab(main, "Home").getAlpha(), 0f);
        assertEquals(0.3f, tab(main, "Settings").getAlpha(), 0f);
        assertEquals(1f, tab(main, "Live TV").getAlpha(), 0f);

        tab(main, "Settings").performClick();
        tab(main, "Home").performClick();
        TestApp.waitFor("clicks", () -> true);
        // Both clicks were ignored: Live TV's content stays, and neither Settings' nor Home's
        // appears.
        assertTrue(TestApp.shows(main.content, "News One"));
        assertFalse(TestApp.shows(main.content, "Parental controls"));
        assertFalse(TestApp.shows(main.content, NOTHING));
    }

    /** The rail button of a tab, found by its title (its content description). */
    static View tab(MainActivity main, String title) {
        return described(main.getWindow().getDecorView(), title);
    }

    /** The view under the root whose content description is the text. */
    static View described(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any description that contains the text, ignoring case. A
        // search for "TV" would also return "TV Guide", "Live TV" and "TV Shows", so the loop
        // keeps only an exact, case-sensitive match.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            if (text.contentEquals(view.getContentDescription())) {
                return view;
            }
        }
        // A missing exact match fails the calling test and names the text it looked for.
        throw new AssertionError("Nothing described as " + text);
    }
}
