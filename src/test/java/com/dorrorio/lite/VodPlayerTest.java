/*
 * Tests the VOD playback path for one movie: PlayerActivity on ExoPlayer, VlcPlayerActivity on
 * LibVLC, and the hand-overs between them. Before each test a signed-in account is prepared and
 * the URL of movie 1001 as mp4 is built from it; play() wraps it in the detail page's intent. The
 * tests press D-pad and Menu keys, move the lifecycle through ActivityController, and check
 * positions kept by PositionStore across activity instances. The expected seeks are Right +30 s
 * and Left −10 s.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import com.dorrorio.lite.ui.PlayerActivity;
import com.dorrorio.lite.ui.VlcPlayerActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.Catalog;
import unnamed.EventNotifier;
import unnamed.PlaybackError;
import unnamed.PlaybackState;
import unnamed.PositionStore;

/** The VOD player: a movie opened as the detail page's Play opens it, in ExoPlayer or VLC. */
@RunWith(RobolectricTestRunner.class)
public class VodPlayerTest {
    /**
     * Resume positions are keyed by this URL: in the "dorrorio_lite_resume" preferences the key is
     * the hex form of its hashCode.
     */
    private String url;

    @Before
    public void movie() throws Exception {
        // signedIn marks the disclaimer accepted and saves the account, so the movie URL is built
        // from that account.
        url = Catalog.buildMovieUrl(TestApp.signedIn(), "1001", "mp4");
    }

    /** PlayerActivity's extras as DetailActivity.play() puts them. */
    private Intent play() {
        return new Intent(TestApp.context(), PlayerActivity.class).putExtra("dur", 0L).putExtra("url", url)
                .putExtra("title", "Long Road Home").putExtra("img", "").putExtra("meta", "2021").putExtra("plot", "A drive.");
    }

    /**
     * Sends a full press, down then up, through dispatchKeyEvent, so the activity's own key
     * handling runs as it would for a remote.
     */
    private static void key(Activity activity, int code) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** Left and Right seek while the player's controls are hidden: 4 s after they last showed. */
    private static void controlsHide() {
        // 4.1 s of looper time passes the 4 s hide delay with 0.1 s to spare, so the next Left or
        // Right seeks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
    }

    @Test
    public void leftAndRightSeekAndThePositionIsSavedAndReadBack() {
        ActivityController<PlayerActivity> first = Robolectric.buildActivity(PlayerActivity.class, play()).setup();
        PlayerActivity player = first.get();
        assertTrue(TestApp.shows(player.getWindow().getDecorView(), "Long Road Home"));
        controlsHide();
        key(player, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals("Left at the start stays at 0", 0L, player.getPlayer().getCurrentPosition());
        controlsHide();
        key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        controlsHide();
        key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        controlsHide();
        key(player, KeyEvent.KEYCODE_DPAD_LEFT);
        // 0 → Right 30000 → Right 60000 → Left 50000; the first Left was clamped at 0 instead of
        // going to −10000.
        assertEquals(50000L, player.getPlayer().getCurrentPosition());
        first.pause().stop().destroy();
        // Destroying the activity stores the last position under the hex hash key; the −1 default
        // would reveal a missing entry.
        assertEquals(50000L, TestApp.context().getSharedPreferences("dorrorio_lite_resume", 0)
                .getLong(Integer.toHexString(url.hashCode()), -1));

        PlayerActivity again = Robolectric.buildActivity(PlayerActivity.class, play()).setup().get();
        // A second activity for the same URL reads that entry and starts at 50000.
        assertEquals(50000L, again.getPlayer().getCurrentPosition());
    }

    @Test
    public void withVlcChosenTheMovieGoesToVlcWhoseMenuOffersTracksAndAspect() {
        TestApp.context().getSharedPreferences("dorrorio_lite_settings", 0).edit().putString("vod_player", "vlc").commit();
        // Seeds the resume store with 20000 ms for this URL, the position VLC is expected to
        // resume at.
        new PositionStore(TestApp.context()).save(20000L, 0L, url);
        // Android starts no finished activity: the hand-over ends in onCreate.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play()).create().get();
        // With vod_player set to vlc, PlayerActivity finishes itself and starts VlcPlayerActivity
        // with the movie's extras.
        assertTrue(player.isFinishing());
        Intent handed = shadowOf(player).getNextStartedActivity();
        assertEquals(VlcPlayerActivity.class.getName(), handed.getComponent().getClassName());
        assertEquals("Long Road Home", handed.getStringExtra("title"));

        ActivityController<VlcPlayerActivity> controller = Robolectric.buildActivity(VlcPlayerActivity.class, handed).setup();
        VlcPlayerActivity vlc = controller.get();
        assertTrue(vlc.mediaPlayer.isPlaying());
        assertEquals("VLC resumes where the movie was left", 20000L, vlc.mediaPlayer.getTime());
        key(vlc, KeyEvent.KEYCODE_DPAD_RIGHT);
        // One Right: 20000 + 30000 = 50000.
        assertEquals(50000L, vlc.mediaPlayer.getTime());

        key(vlc, KeyEvent.KEYCODE_MENU);
        ShadowAlertDialog menu = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals("Player", menu.getTitle().toString());
        assertEquals("Audio track", menu.getItems()[0].toString());
        assertEquals("Subtitles", menu.getItems()[1].toString());
        assertEquals("Aspect: Fit", menu.getItems()[2].toString());
        // The third item cycles the aspect from Fit to Zoom, which shows in the control bar and in
        // the item's label when the menu reopens.
        menu.clickOnItem(2);
        assertTrue(TestApp.shows(vlc.controlBar, "Zoom"));
        key(vlc, KeyEvent.KEYCODE_MENU);
        menu = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals("Aspect: Zoom", menu.getItems()[2].toString());
        menu.clickOnItem(0);
        // With no audio track to offer, choosing Audio track only shows a toast.
        assertEquals("None available", ShadowToast.getTextOfLatestToast());

        controller.pause().stop();
        // pause and stop, without destroy, already save VLC's position under the same URL key
        // PlayerActivity uses.
        assertEquals(50000L, new PositionStore(TestApp.context()).load(url));
    }

    @Test
    public void aPlayerErrorGoesToVlcOnAutoAndReconnectsOnExo() {
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, play()).setup();
        PlayerActivity player = controller.get();
        controlsHide();
        key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        // After one Right the position is 30000; on the default setting an error passes it to VLC
        // as the "start" extra.
        fail(player);
        assertTrue(player.isFinishing());
        Intent handed = shadowOf(player).getNextStartedActivity();
        assertEquals(VlcPlayerActivity.class.getName(), handed.getComponent().getClassName());
        assertEquals(url, handed.getStringExtra("url"));
        assertEquals(30000L, handed.getLongExtra("start", -1));

        // With vod_player forced to exo, the same error keeps the activity open and shows a
        // reconnecting message instead of handing over.
        TestApp.context().getSharedPreferences("dorrorio_lite_settings", 0).edit().putString("vod_player", "exo").commit();
        PlayerActivity exo = Robolectric.buildActivity(PlayerActivity.class, play()).setup().get();
        fail(exo);
        assertFalse(exo.isFinishing());
        assertNull(shadowOf(exo).getNextStartedActivity());
        assertTrue(TestApp.shows(exo.getWindow().getDecorView(), "Reconnecting"));
    }

    @Test
    public void vlcOpenedAtAPositionResumesWhereItWasStopped() {
        Intent intent = play().setClass(TestApp.context(), VlcPlayerActivity.class).putExtra("start", 20000L);
        ActivityController<VlcPlayerActivity> controller = Robolectric.buildActivity(VlcPlayerActivity.class, intent).setup();
        key(controller.get(), KeyEvent.KEYCODE_DPAD_RIGHT);
        controller.pause().stop();
        // The restarted activity stays at 50000 (20000 + 30000) rather than jumping back to the
        // intent's 20000, so "start" applies only when the activity first opens.
        controller.restart().start().resume();
        assertEquals("the hand-over's start is not used again", 50000L, controller.get().mediaPlayer.getTime());
    }

    @Test
    public void aMovieWatchedToTheEndStartsOverNextTime() {
        // VLC opened at 9:40 of a movie, as the hand-over on an error opens it.
        Intent intent = play().setClass(TestApp.context(), VlcPlayerActivity.class).putExtra("start", 580000L);
        ActivityController<VlcPlayerActivity> controller = Robolectric.buildActivity(VlcPlayerActivity.class, intent).setup();
        VlcPlayerActivity vlc = controller.get();
        assertEquals(580000L, vlc.mediaPlayer.getTime());
        // The length VLC reports once it has read the media: 10 minutes.
        vlc.mediaPlayer.length = 600000L;
        key(vlc, KeyEvent.KEYCODE_DPAD_RIGHT);
        // 580000 + 30000 would pass the 600000 length, so the seek is clamped to the length minus
        // 1000.
        assertEquals("Right stops a second before the end", 599000L, vlc.mediaPlayer.getTime());
        controller.pause().stop();
        // Stopping at 599000 of 600000 counts as watched to the end, so 0 is stored instead of the
        // position.
        assertEquals(0L, new PositionStore(TestApp.context()).load(url));
        // A new ExoPlayer activity for the movie therefore starts it from 0.
        assertEquals(0L, Robolectric.buildActivity(PlayerActivity.class, play()).setup().get().getPlayer().getCurrentPosition());
    }

    /** The media engine reports a playback error to the player's listeners. */
    private static void fail(PlayerActivity player) {
        // Wraps a PlaybackState that carries a PlaybackError in an EventNotifier and sends it
        // through the player's listener set.
        PlaybackState state = new PlaybackState();
        state.playbackError = new PlaybackError();
        player.getPlayer().listeners.sendEvent(10, new EventNotifier(state, 1));
    }
}
