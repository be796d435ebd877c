/*
 * Tests how TrailerActivity chooses a way to play what it is given. Each case builds it with the
 * extras the detail page passes (trailer, title, year, series). It then inspects the activity it
 * started, its alert, the latest toast and what its webView loaded. A direct media link goes to
 * PlayerActivity. A YouTube link or bare id plays in the embedded web player once the SmartTube
 * offer is declined or fails. With no trailer, it falls back to a YouTube search.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import com.dorrorio.lite.ui.PlayerActivity;
import com.dorrorio.lite.ui.TrailerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** A trailer, opened as the detail page's Trailer button opens it. */
@RunWith(RobolectricTestRunner.class)
public class TrailerTest {
    private static TrailerActivity open(String trailer) {
        return open(trailer, "Long Road Home");
    }

    /**
     * The year 2021 set here is what puts "2021" into the search query in the no-trailer case.
     */
    private static TrailerActivity open(String trailer, String title) {
        Intent intent = new Intent(TestApp.context(), TrailerActivity.class).putExtra("trailer", trailer)
                .putExtra("title", title).putExtra("year", "2021").putExtra("series", false);
        return Robolectric.buildActivity(TrailerActivity.class, intent).setup().get();
    }

    /**
     * Declines the SmartTube offer through its negative button, then drains the main looper so
     * work queued by the click has run before the assertions.
     */
    private static void notNow() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDirectLinkPlaysInThePlayerAndAYouTubeLinkDoesNot() {
        TrailerActivity trailer = open("http://cdn.example/trailers/long-road-home.mp4");
        Intent started = shadowOf(trailer).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://cdn.example/trailers/long-road-home.mp4", started.getStringExtra("url"));
        // The player's title is the given title with " — trailer" appended, and the trailer
        // activity finishes once it hands over.
        assertEquals("Long Road Home — trailer", started.getStringExtra("title"));
        assertTrue(trailer.isFinishing());

        // A YouTube link is no direct stream: it plays its id in the app's web player ("Not now" on the offer).
        TrailerActivity youTube = open("https://youtu.be/Xq3Lw0Tr9Ab");
        assertFalse(youTube.isFinishing());
        // A YouTube link starts no activity; the offer dialog stays up until notNow answers it.
        assertNull(shadowOf(youTube).getNextStartedActivity());
        notNow();
        assertTrue(shadowOf(youTube.webView).getLastLoadDataWithBaseURL().data.contains("videoId:'Xq3Lw0Tr9Ab'"));
    }

    @Test
    public void withoutSmartTubeItOffersTheBundledOneAndInstallSaysWhenItIsMissing() {
        TrailerActivity trailer = open("Xq3Lw0Tr9Ab");
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shown = shadowOf(offer);
        assertEquals("Play trailers with SmartTube", shown.getTitle().toString());
        assertTrue(shown.getMessage().toString().contains("about 35 MB"));

        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // waitFor keeps running the looper for up to 15 s until some toast exists, since a single
        // idle is not relied on to deliver the unpack result.
        TestApp.waitFor("the unpack result", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("SmartTube could not be unpacked - using the built-in player", ShadowToast.getTextOfLatestToast());
        // The trailer then plays in the app's own web player, from the provider's id.
        ShadowWebView web = shadowOf(trailer.webView);
        assertEquals("https://www.youtube.com", web.getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("videoId:'Xq3Lw0Tr9Ab'"));
    }

    @Test
    public void withoutATrailerItSearchesYouTubeByTitleAndWithoutATitleLeavesThePickToTheUser() {
        TrailerActivity trailer = open("");
        notNow();
        assertEquals("No trailer from provider — searching YouTube", ShadowToast.getTextOfLatestToast());
        // The query joins the title, the year and "official trailer", with spaces percent-encoded
        // as %20.
        assertEquals("https://www.youtube.com/results?search_query=Long%20Road%20Home%202021%20official%20trailer",
                shadowOf(trailer.webView).getLastLoadedUrl());

        // With neither a trailer nor a title there is nothing to search by, so an m.youtube.com
        // search page is loaded and the toast asks the user to pick.
        TrailerActivity untitled = open("", "");
        notNow();
        assertEquals("Could not auto-play this trailer - pick one from YouTube", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(untitled.webView).getLastLoadedUrl().startsWith("https://m.youtube.com/results?search_query="));
    }
}
