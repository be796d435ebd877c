/*
 * Finds a YouTube trailer id for a title and year, and also installs an APK file and finds the
 * first installed package from a fixed list. resolveTrailerId first tries to confirm a known id by
 * fetching its oEmbed title and matching it against the title's significant words. If that fails,
 * it searches YouTube, scrapes up to 20 unique results with a regex, and lets VideoTitleUtils
 * choose one. All network access goes through fetchPage, which turns each failure into null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public abstract class YouTubeSearchUtils {
    /**
     * Names are checked in this order, so an earlier entry wins when several are installed.
     */
    public static final List SMART_TUBE_PACKAGES = ArrayHelpers.listOf(new String[]{"org.smarttube.stable", "org.smarttube.beta", "app.smarttube",
            "app.smarttube.fdroid", "com.teamsmart.videomanager.tv", "com.liskovsoft.smarttubetv.beta",
            "com.liskovsoft.smarttubetv"});
    // Captures the video id (group 1) and the first title run (group 3) of each search result.
    public static final Regex VIDEO_RENDERER_PATTERN = new Regex("\"videoRenderer\":\\{\"videoId\":\"([A-Za-z0-9_-]{11})\"(.{0,1500}?)\"title\":\\{\"runs\":\\[\\{\"text\":\"((?:[^\"\\\\]|\\\\.)*)\"",
            RegexOption.DOT_MATCHES_ALL);

    // Fetches a page with desktop browser headers; returns null on any failure or non-success response.
    public static String fetchPage(String url) {
        HttpResponse response;
        try {
            RequestBuilder2 builder = new RequestBuilder2();
            builder.setUrl(url);
            builder.addHeader("User-Agent",
                    "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
            builder.addHeader("Accept-Language", "en-US,en;q=0.9");
            builder.addHeader("Cookie", "CONSENT=YES+1; SOCS=CAI");
            AiSuggestionHelper request = builder.build();
            HttpClient client = (HttpClient) HttpClients.shared.getValue();
            // A failure while building or executing the call returns null before any response
            // exists to close.
            response = new HttpCall(client, request).execute();
        } catch (Throwable e) {
            return null;
        }
        String body;
        try {
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body;
                if (responseBody != null) {
                    // A non-success status or a missing body yields null, but the response is
                    // still closed below.
                    body = responseBody.string();
                } else {
                    body = null;
                }
            } else {
                body = null;
            }
        } catch (Throwable e) {
            // If reading the body throws, the response is closed and null is returned; a second
            // failure while closing is ignored.
            try {
                Closeables.closeFinally(response, e);
            } catch (Throwable ignored) {
            }
            return null;
        }
        try {
            Closeables.closeFinally(response, null);
        } catch (Throwable e) {
            // A body that was read successfully is still discarded when closing fails.
            return null;
        }
        return body;
    }

    public static boolean installApk(Activity act, File f) {
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(f, "f");
        // From API 26 on, installing needs the per-app unknown-sources permission; without it the
        // user is sent to that settings screen and false is returned without starting the install.
        if (Build.VERSION.SDK_INT >= 26 && !act.getPackageManager().canRequestPackageInstalls()) {
            Toast.makeText(act, "Allow \"Install unknown apps\" for DorroRio LITE, then come back", 1).show();
            act.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                    Uri.parse("package:" + act.getPackageName())));
            return false;
        }
        // The file must be reachable through the app's ".fileprovider" authority, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(act, act.getPackageName() + ".fileprovider", f);
        act.startActivity(new Intent("android.intent.action.VIEW")
                .setDataAndType(uri, "application/vnd.android.package-archive").addFlags(268435457));
        return true;
    }

    // Returns the first installed SmartTube package, or null when none is installed.
    public static String findSmartTubePackage(Context c) {
        Intrinsics.checkNotNullParameter(c, "c");
        Iterator iterator = SMART_TUBE_PACKAGES.iterator();
        while (iterator.hasNext()) {
            String packageName = (String) iterator.next();
            try {
                // getPackageInfo throws when the package is absent, so a throw means skip to the
                // next name.
                c.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Throwable e) {
                continue;
            }
            return packageName;
        }
        return null;
    }

    // Confirms a known video id by its oEmbed title, else searches YouTube and picks the best-matching result.
    public static String resolveTrailerId(String title, String year, String knownId, boolean queryVariant) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(year, "year");
        ArrayList expected = VideoTitleUtils.significantTokens(title);
        // A null or empty known id skips verification and goes straight to search.
        if (knownId != null && knownId.length() != 0) {
            String json = fetchPage("https://www.youtube.com/oembed?format=json&url="
                    + Uri.encode("https://www.youtube.com/watch?v=".concat(knownId)));
            String videoTitle;
            if (json != null) {
                Object result;
                try {
                    String parsedTitle = new JSONObject(json).optString("title");
                    result = parsedTitle;
                    if (TextUtils2.isBlank(parsedTitle)) {
                        result = null;
                    }
                } catch (Throwable e) {
                    result = new Failure(e);
                }
                // A blank title, a parse error or a failed fetch each leave videoTitle null, so
                // the known id is not accepted at this step.
                videoTitle = (String) (result instanceof Failure ? null : result);
            } else {
                videoTitle = null;
            }
            if (videoTitle != null && VideoTitleUtils.matchesExpected(videoTitle, expected)) {
                return knownId;
            }
        }
        String query = VideoTitleUtils.buildTrailerQuery(title, year, queryVariant);
        Intrinsics.checkNotNullParameter(query, "q");
        // A failed search fetch gives an empty candidate list rather than an error.
        String page = fetchPage("https://www.youtube.com/results?search_query=" + Uri.encode(query));
        List candidates;
        if (page != null) {
            ArrayList found = new ArrayList<>();
            HashSet seen = new HashSet<>();
            MatchSequence matches = Regex.findAll$default(VIDEO_RENDERER_PATTERN, page);
            MatchIterator matchIterator = new MatchIterator(matches);
            while (matchIterator.hasNext()) {
                MatchResult2 match = (MatchResult2) matchIterator.next();
                String videoId = (String) ((MatchGroups) match.groups()).get(1);
                // Repeated ids are skipped, so the first title seen for each id is kept.
                if (!seen.add(videoId)) {
                    continue;
                }
                String resultTitle = TextUtils2.replace(TextUtils2.replace(TextUtils2.replace((String) ((MatchGroups) match.groups()).get(3), "\\u0026", "&"), "\\\"", "\""), "\\\\", "\\");
                found.add(new Pair2(videoId, resultTitle));
                // Scanning stops at 20 unique candidates, which bounds the work on a long page.
                if (found.size() >= 20) {
                    break;
                }
            }
            candidates = found;
        } else {
            candidates = EmptyList.INSTANCE;
        }
        // A non-blank result from pickBestTrailerTitle is returned directly as the video id.
        String best = VideoTitleUtils.pickBestTrailerTitle(expected, candidates);
        if (!TextUtils2.isBlank(best)) {
            return best;
        }
        // With no usable search result, an unverified known id is returned as a last resort; null
        // comes back only when no known id was given.
        return knownId == null || knownId.length() <= 0 ? null : knownId;
    }
}
