/*
 * Drives the AI assistant screen through Robolectric as a signed-in user. Each test builds a
 * MainActivity, opens an AssistantScreen on it through TestApp.open, types into its input field
 * and taps views found by their exact visible text. ask sends a question and waits until no
 * "Thinking..." text is left, so the assertions read the finished answer from chatColumn. The
 * tests cover library answers and favourites from result cards, watchlists saved and edited in the
 * Watchlists tab, and Delete all AI data emptying the dorrorio_lite_ai preferences and resetting
 * the chat.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dorrorio.lite.ui.DetailActivity;
import com.dorrorio.lite.ui.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import unnamed.AssistantScreen;
import unnamed.FavoritesStore;

/** The AI assistant (AssistantScreen), opened from behind the premium gate as MainActivity.showTab opens it. */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {
    /**
     * Set by open so a test can read, through shadowOf(main), the activities that the screen
     * starts.
     */
    private MainActivity main;

    /**
     * Signs in before the activity and the screen are built, since the screen is created with
     * TestApp.account().
     */
    private AssistantScreen open() throws Exception {
        TestApp.signedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return TestApp.open(main, new AssistantScreen(main, TestApp.account()));
    }

    /** Taps the chip, tab or row whose text is the label. */
    private static void tap(View root, String label) {
        // Starts at the text view itself and climbs its parents until one has a click listener,
        // because the label may sit inside the clickable chip, tab or row rather than be clickable
        // itself.
        View view = labelled(root, label);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the main looper's queued work so that what the click posted, such as toasts or
        // started activities, is done before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the label, or null; a partial match does not count.
     */
    private static View labelled(View root, String label) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(label)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = labelled(((ViewGroup) root).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The Send button is searched in the whole list view; the wait condition already holds when no
     * "Thinking..." text is in the chat, which is the case for the blank question.
     */
    private static void ask(AssistantScreen screen, String question) {
        screen.inputField.setText(question);
        tap(screen.getListView(), "Send");
        TestApp.waitFor("the answer to " + question, () -> !TestApp.shows(screen.chatColumn, "Thinking..."));
    }

    @Test
    public void aQuestionIsAnsweredWithTheMatchingTitlesOfTheLibrary() throws Exception {
        AssistantScreen screen = open();
        // Child count before a blank question; a whitespace-only question must add no bubble, so
        // the count stays the same.
        int shown = screen.chatColumn.getChildCount();
        ask(screen, "   ");
        assertEquals("a blank question is not asked", shown, screen.chatColumn.getChildCount());

        // Only the two crime titles match; Harvest Moon is a library title too, yet it must not
        // appear in the answer.
        ask(screen, "Find me the best crime thrillers");
        assertTrue(TestApp.shows(screen.chatColumn, "I found 2 matching title(s) in your library"));
        assertTrue(TestApp.shows(screen.chatColumn, "Long Road Home"));
        assertTrue(TestApp.shows(screen.chatColumn, "The Quiet Witness"));
        assertFalse(TestApp.shows(screen.chatColumn, "Harvest Moon"));
        // The card's star saves the title once; a second tap keeps it.
        View card = (View) labelled(screen.chatColumn, "The Quiet Witness").getParent().getParent().getParent();
        // tap searches only inside this card, so the star of this title's card is pressed: the
        // first tap adds it, the second only reports it.
        tap(card, "\u2605 Favorite");
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        tap(card, "\u2605 Favorite");
        assertEquals("Already in your favorites", ShadowToast.getTextOfLatestToast());
        // The favourite is stored under the kind "movie" and the title's id 1002, the same id the
        // detail intent carries below.
        assertTrue(new FavoritesStore(TestApp.context()).isFavorite("movie", "1002"));
        tap(screen.chatColumn, "The Quiet Witness");
        // Tapping the title text starts DetailActivity; getNextStartedActivity takes the intent
        // from the activity's queue of started intents.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("id"));
    }

    @Test
    public void aWatchlistIsSavedListedAndDeleted() throws Exception {
        AssistantScreen screen = open();
        // The list name shown is built from the topic in the question, "Crime movies", and it
        // holds the same two crime titles.
        ask(screen, "Create a watchlist of crime movies");
        assertTrue(TestApp.shows(screen.chatColumn, "Here are 2 title(s) for \"Crime movies\""));
        tap(screen.chatColumn, "Save list");
        assertEquals("Saved 2 title(s) to \"Crime movies\".", ShadowToast.getTextOfLatestToast());
        // Without a topic the assistant asks for one instead of building a list.
        ask(screen, "Create a watchlist");
        assertTrue("a list needs a topic", TestApp.shows(screen.chatColumn, "Tell me what the list should contain"));

        // Switches to the Watchlists tab, whose header shows the name and the count after two
        // spaces, e.g. "Crime movies  (2)".
        tap(screen.getListView(), "Watchlists");
        assertTrue(TestApp.shows(screen.getListView(), "Crime movies  (2)"));
        assertTrue(TestApp.shows(screen.getListView(), "Long Road Home"));
        assertTrue(TestApp.shows(screen.getListView(), "The Quiet Witness"));
        // tap presses the first Remove button in view order, the one of Long Road Home, so one
        // title is left.
        tap(screen.getListView(), "Remove");
        assertTrue(TestApp.shows(screen.getListView(), "Crime movies  (1)"));
        assertFalse(TestApp.shows(screen.getListView(), "Long Road Home"));
        tap(screen.getListView(), "Delete list");
        assertTrue(TestApp.shows(screen.getListView(), "No watchlists yet."));
        // After the last list is deleted the lists key holds an empty JSON array rather than being
        // removed.
        assertEquals("[]", TestApp.context().getSharedPreferences("dorrorio_lite_ai", 0).getString("lists", null));
    }

    @Test
    public void deleteAllAiDataClearsItAndOnlineAiStaysNotConfigured() throws Exception {
        AssistantScreen screen = open();
        // Consent as the Privacy toggle stores it: without a provisioned endpoint the answer stays local.
        screen.state.userStore.setOnline(true);
        // A question outside the library would go online; without a provisioned endpoint the reply
        // says online AI is not set up.
        ask(screen, "Tell me a joke");
        assertTrue(TestApp.shows(screen.chatColumn, "Online AI is not set up in this build"));

        tap(screen.getListView(), "Privacy");
        // The Privacy tab shows the unavailable note and no Allow online AI toggle.
        assertTrue(TestApp.shows(screen.getListView(), "Online AI is not available on this device"));
        assertFalse(TestApp.shows(screen.getListView(), "Allow online AI"));
        // Tapping the Crime genre stores a genre choice, so the online, chat and genres keys all
        // exist before the wipe checked below.
        tap(screen.getListView(), "Crime");
        SharedPreferences ai = TestApp.context().getSharedPreferences("dorrorio_lite_ai", 0);
        assertTrue(ai.getAll().keySet().containsAll(List.of("online", "chat", "genres")));
        // Delete all AI data must leave the preferences file with no keys at all.
        tap(screen.getListView(), "Delete all AI data");
        assertTrue(ai.getAll().isEmpty());
        // Back on the Assistant tab the earlier question is gone and only the opening message
        // shows.
        tap(screen.getListView(), "Assistant");
        assertFalse(TestApp.shows(screen.chatColumn, "Tell me a joke"));
        assertTrue(TestApp.shows(screen.chatColumn, "I work only on your own library"));
    }
}
