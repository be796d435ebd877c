package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.dorrorio.lite.ui.MainActivity;
import com.dorrorio.lite.ui.PlayerActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.ProviderServer;
import standin.StandIns;
import unnamed.ChannelState;
import unnamed.Credentials;
import unnamed.LaunchState;
import unnamed.LiveTvPage;
import unnamed.ParentalControl;
import unnamed.PinConfirmListener;
import unnamed.PrefStore;
import unnamed.Supplier;

/** Live TV (rail 📺): the provider's groups, now/next from the guide, preview, full screen, locked groups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class LiveTvTest {
    static final String[] NEWS_ONE = {"Morning Briefing", "Business Hour", "World Report", "Weather Watch"};
    static final String[] WORLD_NEWS = {"Headlines", "Global Desk", "Science Now"};

    @Before
    public void noChannelOpenedBefore() throws InterruptedException {
        awayFromSlotChange();
        // Live TV reopens the group and channel last opened full screen (process-wide); start from none.
        LaunchState.fullscreenCategoryName = null;
        LaunchState.fullscreenChannelId = null;
    }

    @After
    public void lockAgain() {
        TestApp.relock();
    }

    @Test
    public void groupsGuidePreviewFullScreenAndLockedGroup() throws Exception {
        TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        savePin(main, "1234");
        main.selectSection(1);
        TestApp.waitFor("the provider's channels", () -> TestApp.shows(main.content, "World News 24"));
        List<String> texts = TestApp.texts(main.content);
        assertEquals(List.of("★ Favorites", "All channels", "News", "Sports", "Kids & Family", "Adult XXX"),
                texts.subList(texts.indexOf("★ Favorites"), texts.indexOf("Adult XXX") + 1));
        assertTrue(texts.containsAll(List.of("News One", "City News Live", "Sport Arena", "Motor TV")));
        // Each row shows the programme on now from the guide.
        TestApp.waitFor("now on News One and World News 24",
                () -> TestApp.shows(main.content, onNow(NEWS_ONE, 0)) && TestApp.shows(main.content, onNow(WORLD_NEWS, 0)));

        // The first choice previews the channel, with now and next beside it.
        LiveTvPage page = (LiveTvPage) main.currentScreen;
        click(TestApp.find(page.channelList, "News One"));
        TestApp.waitFor("the ON NOW panel", () -> page.subtitleText.getText().toString().contains("Next: " + onNow(NEWS_ONE, 1)));
        assertEquals(onNow(NEWS_ONE, 0), page.titleText.getText().toString());
        assertTrue(page.subtitleText.getText().toString().startsWith("News One"));
        assertTrue(page.player.mediaItem.mediaUri.uri.toString()
                .endsWith("/live/" + ProviderServer.USER + "/" + ProviderServer.PASS + "/101.ts"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // The second choice of the same channel opens it full screen.
        click(TestApp.find(page.channelList, "News One"));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("News One", ChannelState.channels.get(ChannelState.index).name);

        // Favorites is premium; an adult group asks for the PIN, and a wrong one keeps it shut.
        click(TestApp.find(page.groupList, "★ Favorites"));
        assertTrue(TestApp.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Favorites is available with Premium"));
        ShadowDialog.getLatestDialog().dismiss();
        click(TestApp.find(page.groupList, "Adult XXX"));
        enterPin("0000");
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertFalse(TestApp.shows(page.channelList, "Late Night Lounge"));
        click(TestApp.find(page.groupList, "Adult XXX"));
        enterPin("1234");
        TestApp.waitFor("the adult group's channel", () -> TestApp.shows(main.content, "Late Night Lounge"));
        assertFalse(TestApp.shows(page.channelList, "News One"));
    }

    @Test
    public void unreachableProviderIsReported() throws Exception {
        TestApp.signedIn();
        new PrefStore(TestApp.context(), 2).saveXtream(
                new Credentials(StandIns.provider.base + "/gone", ProviderServer.USER, ProviderServer.PASS), "", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectSection(1);
        TestApp.waitFor("the failure", () -> TestApp.shows(main.content, "Could not load channel groups. Check your connection."));
        assertFalse(TestApp.shows(main.content, "All channels"));
    }

    /** Waits out the last 20 s of a half-hour slot, so that expectations read from the clock hold through a test. */
    static void awayFromSlotChange() throws InterruptedException {
        long left = 1800000 - System.currentTimeMillis() % 1800000;
        if (left < 20000) {
            Thread.sleep(left + 500);
        }
    }

    /** The title of the show on now (ahead 0) or a slot later: each channel repeats its shows in 30-minute slots. */
    static String onNow(String[] shows, int ahead) {
        long slot = System.currentTimeMillis() / 1000 / 1800 + ahead;
        return shows[(int) (slot % shows.length)];
    }

    /** Clicks the row that holds the view (the first ancestor that takes clicks). */
    static void click(View view) {
        View row = view;
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        TestApp.waitFor("the click", () -> true);
    }

    /** Saves the parental PIN as Settings' confirm step does. */
    static void savePin(MainActivity main, String pin) {
        EditText confirm = new EditText(main);
        confirm.setText(pin);
        new PinConfirmListener(confirm, pin, new ParentalControl(main), main, new Supplier() {
            @Override
            public Object get() {
                return null;
            }
        }).onClick(null, 0);
    }

    /** Types the PIN into the open PIN prompt and presses OK. */
    static void enterPin(String pin) {
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Locked group - enter PIN", shadowOf(prompt).getTitle().toString());
        editText(prompt.getWindow().getDecorView()).setText(pin);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor("the PIN check", () -> true);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
