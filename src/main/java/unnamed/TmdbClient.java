/*
 * Fetches a title's directors and cast from the TMDB web API and caches the result per title.
 * fetchCredits builds a cache key and resolves a TMDB id, either directly from a numeric provider
 * id or by searching on a cleaned title and year. It then loads that id's credits and maps them to
 * CastMember entries. Both requests go through queryTmdb, which tries each API host in turn and
 * returns the first parsed JSON body or null. Only non-empty credit lists enter the static cache,
 * so failures and empty answers are retried on the next call.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TmdbClient {
    /**
     * Shared across threads and never evicted. Keys are built in fetchCredits, and values are
     * lists of CastMember.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    /**
     * The three strings must be non-null. Network and parse failures inside queryTmdb end in an
     * empty list rather than an exception.
     */
    public static List fetchCredits(String providerTitle, String year, String providerId, boolean isTv) throws UnsupportedEncodingException {
        Intrinsics.checkNotNullParameter(providerTitle, "providerTitle");
        Intrinsics.checkNotNullParameter(year, "year");
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        // For example, a movie with providerId " 42 ", title "Film" and year "2001" gives
        // "m:42|Film|2001". Title and year are not trimmed, so variants with extra spaces get
        // separate entries.
        String cacheKey = (isTv ? "t:" : "m:") + StringUtils.trim(providerId).toString() + "|" + providerTitle + "|" + year;
        List list = (List) cache.get(cacheKey);
        if (list == null) {
            String id = StringUtils.trim(providerId).toString();
            // A purely numeric provider id is taken as the TMDB id; otherwise the id is looked up by title.
            boolean numericId = id.length() > 0 && !id.equals("0");
            if (numericId) {
                for (int i = 0; i < id.length(); i++) {
                    if (!Character.isDigit(id.charAt(i))) {
                        numericId = false;
                        break;
                    }
                }
            }
            // Search path: id restarts empty and stays empty if no result matches, which leads to
            // an empty list.
            if (!numericId) {
                id = "";
                Set stopWords = VideoTitleUtils.STOP_WORDS;
                String title;
                // Any failure in cleanTitle falls back to the trimmed raw title.
                try {
                    title = VideoTitleUtils.cleanTitle(providerTitle);
                } catch (Throwable th) {
                    title = StringUtils.trim(providerTitle).toString();
                }
                if (!TextUtils2.isBlank(title)) {
                    // The year comes from the year argument, or from the title when that argument
                    // is blank. Only its first four characters are parsed, and an unparseable
                    // value becomes 0, meaning unknown.
                    Integer parsedYear = NumberParser.toIntOrNull(StringUtils.truncate(4, TextUtils2.isBlank(year) ? VideoTitleUtils.extractYear(providerTitle) : year));
                    int itemYear = 0;
                    if (parsedYear != null) {
                        itemYear = parsedYear.intValue();
                    }
                    String type = isTv ? "tv" : "movie";
                    // The title is URL-encoded as UTF-8. The query string starts with & because
                    // queryTmdb appends it after the api_key parameter.
                    JSONObject json = TmdbClient.queryTmdb("/search/" + type, "&language=en-US&include_adult=false&query=" + URLEncoder.encode(title, "UTF-8"));
                    if (json != null) {
                        JSONArray results = json.optJSONArray("results");
                        if (results != null) {
                            ArrayList queryTokens = VideoTitleUtils.significantTokens(title);
                            int length = results.length();
                            for (int i = 0; i < length; i++) {
                                JSONObject record = results.optJSONObject(i);
                                if (record != null) {
                                    String recordTitle = record.optString(isTv ? "name" : "title", "");
                                    String originalTitle = record.optString(isTv ? "original_name" : "original_title", "");
                                    Set stopWordSet = VideoTitleUtils.STOP_WORDS;
                                    Intrinsics.checkNotNull(recordTitle);
                                    boolean titleMatches;
                                    // A result matches by title when its token overlap with the
                                    // query tokens is at least 0.8. The original-language name is
                                    // checked only when the main name falls short.
                                    if (VideoTitleUtils.tokenOverlap(recordTitle, queryTokens) >= 0.8d) {
                                        titleMatches = true;
                                    } else {
                                        Intrinsics.checkNotNull(originalTitle);
                                        titleMatches = VideoTitleUtils.tokenOverlap(originalTitle, queryTokens) >= 0.8d;
                                    }
                                    String releaseDate = record.optString(isTv ? "first_air_date" : "release_date", "");
                                    Intrinsics.checkNotNullExpressionValue(releaseDate, "optString(...)");
                                    Integer parsedResultYear = NumberParser.toIntOrNull(StringUtils.truncate(4, releaseDate));
                                    int resultYear = 0;
                                    if (parsedResultYear != null) {
                                        resultYear = parsedResultYear.intValue();
                                    }
                                    // Years reject a result only when both are known and differ by
                                    // more than one. Searching for 1999 accepts 2000 but rejects
                                    // 2001.
                                    boolean yearMatches = !(itemYear != 0 && resultYear != 0 && Math.abs(resultYear - itemYear) > 1);
                                    int itemId = record.optInt("id", 0);
                                    // The first result passing all three checks wins, in the order
                                    // the search returned them.
                                    if (titleMatches && yearMatches && itemId > 0) {
                                        id = String.valueOf(itemId);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The result stays the empty list when no id was found or the credits request returns
            // null.
            list = EmptyList.INSTANCE;
            if (id.length() != 0) {
                String type = isTv ? "tv" : "movie";
                JSONObject root = TmdbClient.queryTmdb("/" + type + "/" + id + "/credits", "&language=en-US");
                if (root != null) {
                    // Each profile image URL is this base plus /w185 plus the profile path.
                    String imageBase = LoadStateKt.decrypt("TMDB_IMAGE_BASE", "IAwJo3ktej0+mgCQyQaM26zw2QmBgVX1+17QzGUOdaA=").concat("/w185");
                    ArrayList result = new ArrayList();
                    list = result;
                    // Holds lower-cased names already added. Directors and cast share it, so a
                    // person who is both appears once, as Director.
                    HashSet seen = new HashSet();
                    // Directors are collected only for movies, at most three, and before any cast.
                    if (!isTv) {
                        JSONArray crewArray = root.optJSONArray("crew");
                        if (crewArray != null) {
                            int length2 = crewArray.length();
                            for (int i = 0; i < length2; i++) {
                                JSONObject crew = crewArray.optJSONObject(i);
                                if (crew != null && Intrinsics.areEqual(crew.optString("job"), "Director")) {
                                    String name = crew.optString("name", "");
                                    Intrinsics.checkNotNull(name);
                                    if (!TextUtils2.isBlank(name)) {
                                        String nameKey = name.toLowerCase(Locale.ROOT);
                                        Intrinsics.checkNotNullExpressionValue(nameKey, "toLowerCase(...)");
                                        if (result.size() < 3 && seen.add(nameKey)) {
                                            String profilePath = crew.optString("profile_path", "");
                                            Intrinsics.checkNotNull(profilePath);
                                            // A blank path or the literal text null yields an
                                            // empty image URL.
                                            if (TextUtils2.isBlank(profilePath) || profilePath.equals("null")) {
                                                profilePath = null;
                                            }
                                            String imageUrl = profilePath == null ? "" : imageBase + profilePath;
                                            result.add(new CastMember(name, "Director", imageUrl));
                                        }
                                    }
                                }
                            }
                        }
                    }
                    JSONArray castArray = root.optJSONArray("cast");
                    if (castArray != null) {
                        int length3 = castArray.length();
                        // Cast fills the list up to 20 entries in total, directors included, in
                        // the API's order.
                        for (int i = 0; i < length3 && result.size() < 20; i++) {
                            JSONObject cast = castArray.optJSONObject(i);
                            if (cast != null) {
                                String name = cast.optString("name", "");
                                Intrinsics.checkNotNull(name);
                                if (!TextUtils2.isBlank(name)) {
                                    String nameKey = name.toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue(nameKey, "toLowerCase(...)");
                                    if (seen.add(nameKey)) {
                                        String castRole = cast.optString("character", "");
                                        Intrinsics.checkNotNullExpressionValue(castRole, "optString(...)");
                                        String role = StringUtils.trim(castRole).toString();
                                        // An empty character name is shown as Cast.
                                        if (TextUtils2.isBlank(role)) {
                                            role = "Cast";
                                        }
                                        String profilePath = cast.optString("profile_path", "");
                                        Intrinsics.checkNotNull(profilePath);
                                        if (TextUtils2.isBlank(profilePath) || profilePath.equals("null")) {
                                            profilePath = null;
                                        }
                                        String imageUrl = profilePath == null ? "" : imageBase + profilePath;
                                        result.add(new CastMember(name, role, imageUrl));
                                    }
                                }
                            }
                        }
                    }
                    // An empty list is returned without caching, so a later call asks again.
                    if (!result.isEmpty()) {
                        cache.put(cacheKey, list);
                    }
                }
            }
        }
        return list;
    }

    public static JSONObject queryTmdb(String path, String query) {
        // Hosts are tried in order: the one from LoadStateKt.decrypt first, then the fixed
        // fallback host. distinct drops the second if both are equal.
        Iterator it = ListUtils.distinct(ArrayHelpers.listOf(new String[]{LoadStateKt.decrypt("TMDB_API_BASE", "+hWmQsAvF8pbsmH59tkv+Wpgm7SRqfa6vGtiQ7S0Qy8="), "https://api.tmdb.org/3"})).iterator();
        while (it.hasNext()) {
            String host = (String) it.next();
            HttpResponse response;
            try {
                // The URL is host + path + ?api_key= + key + query, with query supplying its own &
                // separators.
                String url = host + path + "?api_key=" + LoadStateKt.decrypt("TMDB_API_KEY_DEFAULT", "K95l/j1v3R/TM4/RYS3xZMd6zmHhaXvOgaflka9oISx/s0gFaS/EJpAwkHJkL/VB") + query;
                HttpClient client = CertificatePins.getPinner();
                RequestBuilder2 builder = new RequestBuilder2();
                builder.setUrl(url);
                builder.addHeader("Accept", "application/json");
                AiSuggestionHelper request = builder.build();
                response = new HttpCall(client, request).execute();
            } catch (Exception e) {
                continue;
            }
            JSONObject json;
            try {
                try {
                    ResponseBody body;
                    // A non-success status gives null and falls through to the next host. A
                    // missing body is parsed as an empty string, which fails parsing and is
                    // skipped the same way.
                    json = !response.isSuccessful() ? null : new JSONObject((body = response.body) != null ? body.string() : "");
                } catch (Throwable t) {
                    Closeables.closeFinally(response, t);
                    throw t;
                }
                // closeFinally runs on both the success path and the failure path, so the response
                // is always closed.
                Closeables.closeFinally(response, null);
            } catch (Exception e) {
                continue;
            }
            if (json != null) {
                return json;
            }
        }
        // Null only when every host failed or returned no usable JSON.
        return null;
    }
}
