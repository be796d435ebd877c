/*
 * fetchThumbnailUrl trims the name, checks the shared cache, and then queries one or two language
 * editions in turn. For each edition it parses the JSON summary and accepts the thumbnail URL only
 * if the page passes the role filter. The first non-empty URL ends the search, and the final
 * answer, possibly empty, is stored in the cache and returned.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Looks up a portrait thumbnail for a person's name through the Wikipedia
 * page-summary API. A page only counts when its description or extract names
 * a film or TV role. Results, misses included, are cached by lower-cased name.
 */
public abstract class WikiThumbnailFetcher {
    /**
     * Keyed by the trimmed, lower-cased name. Concurrent callers asking for the same uncached name
     * may each fetch, and the later put wins.
     */
    public static final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();
    /**
     * Matched as substrings of lower-cased text, so "cinematograph" also covers cinematographer
     * and cinematography.
     */
    public static final List<String> personRoleKeywords = ArrayHelpers.listOf(new String[]{
            "actor", "actress",
            "director", "filmmaker", "film maker", "screenwriter", "comedian",
            "television", "producer",
            "cinematograph", "presenter", "voice", "stuntman",
            "بازیگر", "کارگردان", "فیلمنامه", "تهیه\u200cکننده", "تهیه کننده", "کمدین", "مجری"});

    public static String fetchThumbnailUrl(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        String trim = StringUtils.trim(name).toString();
        // Names shorter than 3 characters after trimming, such as "Al", return empty without
        // touching the cache or the network.
        if (trim.length() < 3) {
            return "";
        }
        // Locale.ROOT keeps lower-casing independent of the device locale.
        String normalized = trim.toLowerCase(Locale.ROOT);
        String cached = cache.get(normalized);
        if (cached != null) {
            return cached;
        }
        // Names in Arabic script are tried on the Persian wiki first
        boolean hasPersian = false;
        for (int i = 0; i < trim.length(); i++) {
            char c = trim.charAt(i);
            // U+0600 to U+06FF is the Arabic block; a single such character is enough to try fa
            // before en.
            if ('\u0600' <= c && c < '\u0700') {
                hasPersian = true;
                break;
            }
        }
        List<String> langs = hasPersian ? ArrayHelpers.listOf(new String[]{"fa", "en"}) : FileUtils.listOf("en");
        String resolved = "";
        for (String lang : langs) {
            String result = "";
            try {
                // Spaces become underscores to form the page title, so "first last" is requested
                // as first_last.
                String enc = URLEncoder.encode(trim.replace(' ', '_'), "UTF-8");
                Intrinsics.checkNotNullExpressionValue(enc, "encode(...)");
                String pathEnc = TextUtils2.replace(enc, "+", "%20");
                RequestBuilder2 builder = new RequestBuilder2();
                builder.setUrl("https://" + lang + ".wikipedia.org/api/rest_v1/page/summary/" + pathEnc + "?redirect=true");
                builder.addHeader("User-Agent", "DorroRioLite/1.0 (cast portraits)");
                builder.addHeader("Accept", "application/json");
                AiSuggestionHelper request = builder.build();
                HttpClient client = CertificatePins.getPinner();
                HttpResponse response = new HttpCall(client, request).execute();
                try {
                    if (response.isSuccessful()) {
                        // A missing body is parsed as an empty string, which JSONObject rejects
                        // with JSONException. The handler below closes the response, and the outer
                        // catch turns the failure into a miss for this language.
                        JSONObject json = new JSONObject(response.body != null ? response.body.string() : "");
                        String description = json.optString("description", "");
                        String extract = StringUtils.truncate(400, json.optString("extract", ""));
                        String haystack = (description + " " + extract).toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(haystack, "toLowerCase(...)");
                        // Disambiguation pages are skipped even when their text mentions a role.
                        if (!Intrinsics.areEqual(json.optString("type"), "disambiguation")) {
                            // Only pages describing a film or TV person are accepted
                            Iterator<String> keywords = personRoleKeywords.iterator();
                            while (true) {
                                if (!keywords.hasNext()) {
                                    break;
                                }
                                // The first keyword found settles the page: its thumbnail is taken
                                // if present and starting with http, and the loop stops either
                                // way.
                                if (StringUtils.contains(haystack, keywords.next(), false)) {
                                    JSONObject thumb = json.optJSONObject("thumbnail");
                                    if (thumb != null) {
                                        String source = thumb.optString("source", "");
                                        if (source != null && TextUtils2.startsWithIgnoreCase(source, "http", false)) {
                                            result = source;
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Any throwable closes the response with that throwable attached and is
                    // rethrown. Exceptions then reach the outer catch, while errors propagate.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        Closeables.closeFinally(response, th);
                        throw th2;
                    }
                }
                Closeables.closeFinally(response, null);
            } catch (Exception e) {
                // Network, encoding and parsing failures all count as a miss for this language, so
                // the next language is still tried.
                result = "";
            }
            if (result.length() > 0) {
                resolved = result;
                break;
            }
        }
        // A failure on every language is cached as empty, just like a real miss, so later calls
        // for that name return empty without retrying.
        cache.put(normalized, resolved);
        return resolved;
    }
}
