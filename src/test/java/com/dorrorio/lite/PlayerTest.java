package com.dorrorio.lite;

import static com.dorrorio.lite.LiveTvTest.NEWS_ONE;
import static com.dorrorio.lite.LiveTvTest.onNow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import com.dorrorio.lite.ui.PlayerActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ChannelState;
import unnamed.Credentials;
import unnamed.DorrorioTools;
import unnamed.EpgStore;
import unnamed.PrefStore;

/** The full-screen live player: zapping, the info bar, resize, the side panel, the premium buttons, the top line's guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class PlayerTest {
    static final String[] SPORT_ARENA = {"Match Day Live", "Goals Show", "Tennis Classics"};

    @Before
    public void awayFromSlotChange() throws InterruptedException {
        LiveTvTest.awayFromSlotChange();
    }

    @Test
    public void zapResizeSidePanelInfoBarAndPremiumButtons() throws Exception {
        PlayerActivity player = openPlayerOnAllChannels();
        assertEquals("News One", player.getInfo().getText().toString().split("\n")[0]);

        // Channel down wraps to the last channel, Up wraps back to the first and goes on.
        press(player, KeyEvent.KEYCODE_CHANNEL_DOWN);
        assertPlaying(player, "Late Night Lounge", "901");
        press(player, KeyEvent.KEYCODE_DPAD_UP);
        assertPlaying(player, "News One", "101");
        press(player, KeyEvent.KEYCODE_DPAD_UP);
        assertPlaying(player, "World News 24", "102");

        // Menu cycles Fit / Zoom / Fill and keeps the choice.
        for (String mode : new String[]{"Zoom", "Fill", "Fit"}) {
            press(player, KeyEvent.KEYCODE_MENU);
            assertEquals(mode, player.getInfo().getText().toString());
            assertEquals(List.of("Fit", "Zoom", "Fill").indexOf(mode),
                    player.getSharedPreferences("dorrorio_lite_settings", 0).getInt("resize", -1));
        }

        // Left opens the side panel on the playing channel's group; Down picks the next group, OK twice plays its first channel.
        press(player, KeyEvent.KEYCODE_DPAD_LEFT);
        View panel = player.getSidePanel();
        TestApp.waitFor("the News channels", () -> TestApp.shows(panel, "City News Live"));
        List<String> texts = TestApp.texts(panel);
        assertEquals(List.of("CATEGORIES", "Favorites", "All channels", "News", "Sports", "Kids & Family", "Adult XXX"), texts.subList(0, 7));
        assertTrue(texts.containsAll(List.of("News One", "World News 24")));
        press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        TestApp.waitFor("the Sports channels", () -> TestApp.shows(panel, "Motor TV"));
        assertEquals("Sports", player.getGroupLabel().getText().toString());
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.GONE, panel.getVisibility());
        assertPlaying(player, "Sport Arena", "201");

        // OK shows the info bar with the programme on now and the next one.
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        View bar = player.getLiveInfoBar();
        TestApp.waitFor("the guide in the info bar", () -> TestApp.shows(bar, "Next: "));
        assertTrue(TestApp.texts(bar).containsAll(List.of("001", "Sport Arena", onNow(SPORT_ARENA, 0))));
        assertTrue(player.getNextProgram().getText().toString().endsWith("  " + onNow(SPORT_ARENA, 1)));

        // Right goes to the star, Left from there to the record button; on the free plan it offers Premium.
        press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(player, KeyEvent.KEYCODE_DPAD_LEFT);
        press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(TestApp.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Favorites & Recording is available with Premium"));
        assertEquals("[]", player.getSharedPreferences("dorrorio_lite_recordings", 0).getString("items", "[]"));
    }

    @Test
    public void topLineNamesTheProgrammeOnNowFromTheXmltvGuide() throws Exception {
        TestApp.signedIn();
        TestApp.waitFor("the guide from xmltv.php",
                () -> EpgStore.instance.refreshGuide(new PrefStore(TestApp.context(), 2).active(), true) == null);
        PlayerActivity player = openPlayerOnAllChannels();
        TestApp.waitFor("Now/Next", () -> player.getInfo().getText().toString().contains("\nNow: "));
        long now = System.currentTimeMillis() / 1000;
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.getDefault());
        String expected = "News One\nNow: " + format.format(new Date((now - now % 1800) * 1000)) + "  " + onNow(NEWS_ONE, 0)
                + "\nNext: " + format.format(new Date((now - now % 1800 + 1800) * 1000)) + "  " + onNow(NEWS_ONE, 1);
        assertEquals(expected, player.getInfo().getText().toString());
    }

    /** The player as Live TV opens it on its first channel of All channels. */
    private static PlayerActivity openPlayerOnAllChannels() throws Exception {
        Credentials account = TestApp.signedIn();
        ChannelState.credentials = account;
        ChannelState.channels = DorrorioTools.getLiveStreams(account, null);
        ChannelState.index = 0;
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        TestApp.waitFor("the player", () -> true);
        return player;
    }

    /** The channel's name tops the info line, then its now and next from the guide; the player has its stream. */
    private static void assertPlaying(PlayerActivity player, String name, String id) {
        TestApp.waitFor(name + " with now and next", () -> player.getInfo().getText().toString().startsWith(name + "\nNow: "));
        assertTrue(player.getPlayer().mediaItem.mediaUri.uri.toString().endsWith("/" + id + ".ts"));
    }

    private static void press(PlayerActivity player, int key) {
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        TestApp.waitFor("the key", () -> true);
    }

}
