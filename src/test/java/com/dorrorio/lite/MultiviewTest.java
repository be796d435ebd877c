/*
 * Drives a Multiview page opened inside a set-up MainActivity through one tile's whole cycle:
 * switching the layout between 4 and 3 tiles, filling one tile through a category dialog and then
 * a channel dialog, and muting and clearing it from the tile's menu. Each tile click opens a
 * dialog, and nextDialog waits for one that is not the dialog handled just before. The static slot
 * state is reset before each test so that all tiles start empty.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import com.dorrorio.lite.ui.MainActivity;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.StandIns;
import unnamed.AbstractRecord;
import unnamed.ChannelTileView;
import unnamed.Credentials;
import unnamed.ExoPlayerHandle;
import unnamed.MultiviewPage;

/** Multiview: 2, 3 or 4 tiles; an empty tile picks a category, then a channel, and plays it; its menu mutes and clears it. */
@RunWith(RobolectricTestRunner.class)
public class MultiviewTest {
    @Before
    public void emptySlots() {
        // The slots are process-wide statics (kept per account), which Robolectric does not reset between tests.
        Arrays.fill(AbstractRecord.slots, null);
        // Reset together with the slots because it is also a process-wide static that would
        // otherwise carry over from an earlier test.
        AbstractRecord.audioIndex = -1;
    }

    @Test
    public void aTilePicksAChannelPlaysItAndItsMenuMutesAndClearsIt() throws Exception {
        Credentials account = TestApp.signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MultiviewPage page = TestApp.open(main, new MultiviewPage(main, account));
        TestApp.find(page.root, "4 screens").performClick();
        // The chosen layout's button gains a check mark prefix, which the later text list relies
        // on.
        assertTrue(TestApp.shows(page.root, "\u2713 4 screens"));
        assertEquals(4, page.tiles.size());
        TestApp.find(page.root, "3 screens").performClick();
        // Texts come in page order: the title, the three layout buttons, then one plus prompt per
        // empty tile.
        assertEquals(Arrays.asList("Multiview", "2 screens", "\u2713 3 screens", "4 screens", "+\nAdd channel", "+\nAdd channel",
                "+\nAdd channel"), TestApp.texts(page.root));

        // Index 1 is the second tile, yet it is the first one filled, so it is the one that should
        // take the sound.
        ChannelTileView tile = (ChannelTileView) page.tiles.get(1);
        tile.performClick();
        // With null as the previous dialog, any dialog that is showing counts as the new one.
        AlertDialog categories = nextDialog(null);
        assertEquals(Arrays.asList("All channels", "News", "Sports", "Kids & Family"), items(categories).subList(0, 4));
        // Item indexes are 0-based, so 1 picks News from the list checked above.
        shadowOf(categories).clickOnItem(1);
        AlertDialog channels = nextDialog(categories);
        assertEquals("News", shadowOf(channels).getTitle());
        assertEquals(Arrays.asList("News One", "World News 24", "City News Live"), items(channels));
        // Index 1 is World News 24, whose id 102 appears in the stream URL below.
        shadowOf(channels).clickOnItem(1);
        // The first filled tile gets the sound and plays the channel's HLS stream.
        assertEquals("\uD83D\uDD0A World News 24", tile.label.getText().toString());
        assertEquals(View.GONE, tile.plusView.getVisibility());
        ExoPlayerHandle player = (ExoPlayerHandle) tile.player;
        assertEquals(StandIns.provider.base + "/live/tester/secret/102.m3u8", player.mediaItem.mediaUri.uri.toString());
        assertTrue(player.playWhenReady);

        tile.performClick();
        AlertDialog menu = nextDialog(channels);
        assertEquals("World News 24", shadowOf(menu).getTitle());
        assertArrayEquals(new CharSequence[]{"Full screen", "Mute this tile", "Change channel", "Clear tile"}, shadowOf(menu).getItems());
        // Item 1 is Mute this tile: the label swaps to the muted speaker and the player's volume
        // drops to 0.
        shadowOf(menu).clickOnItem(1);
        assertEquals("\uD83D\uDD07 World News 24", tile.label.getText().toString());
        assertEquals(0f, player.volume, 0f);

        tile.performClick();
        AlertDialog muted = nextDialog(menu);
        // The same menu position now offers sound back, so the mute entry toggles. Item 3 is Clear
        // tile.
        assertEquals("Sound on this tile", shadowOf(muted).getItems()[1].toString());
        shadowOf(muted).clickOnItem(3);
        assertEquals(View.VISIBLE, tile.plusView.getVisibility());
        assertNull(tile.player);
        // The cleared tile shows its plus prompt again, beside the two tiles that were never
        // filled.
        assertEquals(3, TestApp.texts(page.root).stream().filter("+\nAdd channel"::equals).count());
    }

    /** Waits for a dialog newer than the given one (loaded off the main thread). */
    private static AlertDialog nextDialog(Dialog previous) {
        TestApp.waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != previous);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> items(AlertDialog dialog) {
        // The items are turned into Strings so that the equality check compares text rather than
        // CharSequence instances.
        return Arrays.stream(shadowOf(dialog).getItems()).map(CharSequence::toString).collect(java.util.stream.Collectors.toList());
    }
}
