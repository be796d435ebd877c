/*
 * Drives LoginActivity's form by finding fields by hint and buttons by exact label, then checks
 * what it saves in the playlist preferences and which screen it starts next. Xtream sign-in and
 * M3U URL loading are first tried with wrong credentials, which must leave the form usable and
 * nothing saved. They are then tried with the right credentials, after which a MainActivity built
 * from the login's intent must list the provider's groups and channels under Live TV. Local M3U
 * files are loaded by typed path or through the document picker in add mode, and empty or missing
 * files are refused. activePlaylist finds the saved entry whose id matches the active key.
 */
package com.dorrorio.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import com.dorrorio.lite.ui.LoginActivity;
import com.dorrorio.lite.ui.MainActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.ProviderServer;
import standin.StandIns;
import unnamed.ChannelItem;
import unnamed.FileUtils;
import unnamed.LiveTvPage;

/** The login signs in to the stand-in provider (Xtream, M3U URL) or loads an M3U file, and the app then shows it. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void xtreamSignInChecksTheAccountThenShowsTheProvidersLiveTv() throws Exception {
        TestApp.standIns();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        Button signIn = button(root, "Sign in");

        // An empty form is refused on the spot, before any request is made, so the message is
        // checked without waiting.
        signIn.performClick();
        assertTrue(TestApp.shows(root, "Enter the server URL and your username"));

        edit(root, "Server URL").setText(StandIns.provider.base);
        edit(root, "Username").setText(ProviderServer.USER);
        edit(root, "Password").setText("not-the-password");
        signIn.performClick();
        TestApp.waitFor("the refusal", () -> TestApp.shows(root, "Wrong username or password"));
        assertTrue(signIn.isEnabled());
        assertNull(shadowOf(login).getNextStartedActivity());
        // After the refusal the stored list must still be empty. The check uses the same []
        // default, so a list that was never written also passes.
        assertEquals("[]", TestApp.context().getSharedPreferences("dorrorio_lite_playlist", 0).getString("list", "[]"));

        // Typed without its scheme, as users do: http:// is assumed.
        String typed = StandIns.provider.base.replace("http://", "");
        edit(root, "Server URL").setText(typed);
        edit(root, "Password").setText(ProviderServer.PASS);
        signIn.performClick();
        TestApp.waitFor("the main screen", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JSONObject saved = activePlaylist();
        assertEquals("xtream", saved.getString("type"));
        // The host is saved exactly as typed, without the assumed scheme.
        assertEquals(typed, saved.getString("host"));
        assertEquals(ProviderServer.USER, saved.getString("user"));
        assertEquals(ProviderServer.PASS, saved.getString("pass"));
        showsTheProvidersLiveTv(next);
    }

    @Test
    public void m3uUrlFromTheProviderLoadsItsChannels() throws Exception {
        TestApp.standIns();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        Button load = button(root, "Load playlist");
        // The URL carries the account in its query, so swapping the password below gives a request
        // the server refuses with HTTP 401.
        String url = StandIns.provider.base + "/get.php?username=tester&password=secret&type=m3u_plus&output=ts";

        edit(root, "M3U URL").setText(url.replace("secret", "guess"));
        load.performClick();
        TestApp.waitFor("the refusal", () -> TestApp.shows(root, "Could not load playlist: HTTP 401"));
        assertTrue(load.isEnabled());

        edit(root, "M3U URL").setText(url);
        load.performClick();
        TestApp.waitFor("the main screen", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JSONObject saved = activePlaylist();
        assertEquals("m3u", saved.getString("type"));
        assertEquals("127.0.0.1", saved.getString("name"));
        assertEquals(url, saved.getString("url"));
        // The playlist's guide address (url-tvg) is kept for the guide.
        assertEquals(StandIns.provider.base + "/xmltv.php?username=tester&password=secret", saved.getString("epg"));
        // The downloaded playlist is kept in the app's files directory under a name built by
        // FileUtils.fileNameFor from the URL.
        assertTrue(new File(login.getFilesDir(), "m3u_" + FileUtils.fileNameFor(url) + ".m3u").exists());
        showsTheProvidersLiveTv(next);
    }

    @Test
    public void m3uFilesOnDiskTypedOrChosenBecomePlaylists() throws Exception {
        File dir = Files.createTempDirectory("m3u").toFile();
        // The three entries cover three M3U forms: a group-title attribute, a group given on a
        // separate #EXTGRP line, and an entry with nothing after the comma.
        File cams = write(new File(dir, "cams.m3u"), "#EXTM3U\n"
                + "#EXTINF:-1 tvg-id=\"harbour\" group-title=\"Webcams\",Harbour Cam\nhttp://cams.example/harbour.ts\n"
                + "#EXTINF:-1,Town Square\n#EXTGRP:Webcams\nhttp://cams.example/square.ts\n"
                + "#EXTINF:-1 group-title=\"Webcams\",\nhttp://cams.example/live/pier.ts\n");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        edit(root, "M3U URL").setText("file://" + cams.getPath());
        button(root, "Load playlist").performClick();
        TestApp.waitFor("the main screen", login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        JSONObject typed = activePlaylist();
        assertEquals("m3u", typed.getString("type"));
        assertEquals("M3U playlist", typed.getString("name"));
        assertEquals("", typed.getString("url"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        main.selectSection(1);
        TestApp.waitFor("the file's channels", () -> TestApp.shows(main.content, "Harbour Cam")
                && TestApp.shows(main.content, "Town Square") && TestApp.shows(main.content, "Webcams"));
        // The test expects visibleChannels to keep the file's order, so its last entry is the
        // untitled one, named after the last segment of its address.
        List<ChannelItem> channels = ((LiveTvPage) main.currentScreen).visibleChannels;
        assertEquals("an entry without a title is named after its file", "pier.ts", channels.get(channels.size() - 1).name);

        // Another file through the system picker ("Choose M3U file…"), added as a second source named after it.
        File news = write(new File(dir, "Local News.m3u"), "#EXTM3U\n#EXTINF:-1 group-title=\"Local\",Valley News\nhttp://tv.example/valley.ts\n");
        // The add extra opens the login headed Add playlist. Saving then adds a second entry
        // instead of replacing the first, as the count of 2 below shows.
        LoginActivity adding = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("add", true)).setup().get();
        View addRoot = adding.getWindow().getDecorView();
        assertTrue(TestApp.shows(addRoot, "Add playlist"));
        button(addRoot, "Choose M3U file\u2026").performClick();
        Intent picker = shadowOf(adding).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // The picker's answer is given as a file Uri, and the new playlist is named after the file
        // without its .m3u extension.
        shadowOf(adding).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(news)));
        TestApp.waitFor("the main screen", adding::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(adding).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Local News", activePlaylist().getString("name"));
        assertEquals(2, new JSONArray(TestApp.context().getSharedPreferences("dorrorio_lite_playlist", 0).getString("list", "[]")).length());
    }

    @Test
    public void emptyOrMissingM3uFileIsRefused() throws Exception {
        // The only entry has no address line after it, so the file holds no channel with a stream.
        File empty = write(Files.createTempFile("empty", ".m3u").toFile(), "#EXTM3U\n#EXTINF:-1,No address\n# nothing\n");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        Button load = button(root, "Load playlist");
        // With the URL field empty, the form asks for a URL or path and loads nothing.
        load.performClick();
        assertTrue(TestApp.shows(root, "Enter the playlist's URL or file path"));

        // A bare path without any scheme is also taken as a file.
        edit(root, "M3U URL").setText(empty.getPath());
        load.performClick();
        TestApp.waitFor("the refusal", () -> TestApp.shows(root, "Could not load playlist: No channels found - is this an M3U playlist?"));
        assertTrue(load.isEnabled());

        edit(root, "M3U URL").setText(empty.getPath() + ".gone");
        load.performClick();
        // The error for a missing file shows its path after the common prefix.
        TestApp.waitFor("the refusal", () -> TestApp.shows(root, "Could not load playlist: " + empty.getPath() + ".gone"));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // None of the three refusals may finish the login, start another screen or save a
        // playlist.
        assertEquals("[]", TestApp.context().getSharedPreferences("dorrorio_lite_playlist", 0).getString("list", "[]"));
    }

    /** The signed-in main screen's Live TV lists the stand-in provider's groups and channels. */
    private static void showsTheProvidersLiveTv(Intent started) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        main.selectSection(1);
        TestApp.waitFor("the provider's groups and channels", () -> TestApp.shows(main.content, "News One")
                && TestApp.shows(main.content, "World News 24"));
        // No wait is needed for the groups, since the wait above already saw channels in the same
        // content view.
        for (String group : new String[] {"News", "Sports", "Kids & Family"}) {
            assertTrue(group, TestApp.texts(main.content).contains(group));
        }
    }

    private static JSONObject activePlaylist() throws Exception {
        android.content.SharedPreferences prefs = TestApp.context().getSharedPreferences("dorrorio_lite_playlist", 0);
        JSONArray list = new JSONArray(prefs.getString("list", "[]"));
        for (int i = 0; i < list.length(); i++) {
            // Each saved entry is compared against the active id. With no match, the test fails
            // and prints the whole list.
            if (list.getJSONObject(i).getString("id").equals(prefs.getString("active", ""))) {
                return list.getJSONObject(i);
            }
        }
        throw new AssertionError("no active playlist in " + list);
    }

    private static File write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The form's field whose hint starts with the text. */
    static EditText edit(View root, String hint) {
        // String.valueOf turns a missing hint into the text null instead of throwing. The search
        // is depth-first in child order, the first match wins, and null means no field matched.
        if (root instanceof EditText && String.valueOf(((EditText) root).getHint()).startsWith(hint)) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = edit(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The button labelled exactly so (the header also says "Sign in ..."). */
    private static Button button(View root, String text) {
        // Labels must match exactly, unlike edit's prefix test. A null return surfaces as a
        // NullPointerException when the caller clicks.
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
