package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorio.lite.LiteApp;
import com.dorrorio.lite.ui.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * The app's view helpers. An instance stands for the online-AI client: TYPE_TEN while none is
 * provisioned (not supported, every request fails), kind 21 for whichever client is provisioned.
 */
public final class DorrorioTools implements CleanerProvider {
    public static final DorrorioTools TYPE_TEN = new DorrorioTools(10);
    public final int kind;

    public DorrorioTools(int kind) {
        this.kind = kind;
    }

    // Kind 21 (SharedState.fallbackProvider) hands each request to the client provisioned at that
    // moment (SharedState.getCurrent()); the other kinds stand for no client.
    @Override
    public AiWrapperResult cleanerFor(Payload payload, CancelToken cancelToken) {
        return kind == 21 ? SharedState.getCurrent().cleanerFor(payload, cancelToken) : new AiFailure("Online AI is not configured.");
    }

    @Override
    public boolean isSupported() {
        return kind == 21 && SharedState.getCurrent().isSupported();
    }

    /** A white label of the given size in sp, bold or plain. */
    public static TextView createLabel(Context context, String text, float sizeSp, boolean bold) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(sizeSp);
        label.setTextColor(-1);
        label.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return label;
    }

    /** A rounded background (radius in dp) whose colour follows the pressed and focused states. */
    public static Drawable stateDrawable(Context context, int normalColor, int focusedColor, int pressedColor, int radiusDp) {
        float radius = radiusDp * context.getResources().getDisplayMetrics().density;
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, roundedDrawable((int) radius, pressedColor, 0, 0));
        states.addState(new int[]{android.R.attr.state_focused}, roundedDrawable((int) radius, focusedColor, 0, 0));
        states.addState(new int[0], roundedDrawable((int) radius, normalColor, 0, 0));
        return states;
    }

    /** A rectangle with rounded corners (radius in px), filled, with a stroke when strokeWidth > 0. */
    public static Drawable roundedDrawable(int radiusPx, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(radiusPx);
        shape.setColor(fillColor);
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, strokeColor);
        }
        return shape;
    }

    /** Like stateDrawable, with a 1dp border of strokeColor in every state. */
    public static Drawable stateDrawableWithStroke(Context context, int normalColor, int focusedColor, int pressedColor, int radiusDp, int strokeColor) {
        float density = context.getResources().getDisplayMetrics().density;
        int radius = (int) (radiusDp * density);
        int stroke = Math.max(1, (int) density);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, roundedDrawable(radius, pressedColor, strokeColor, stroke));
        states.addState(new int[]{android.R.attr.state_focused}, roundedDrawable(radius, focusedColor, strokeColor, stroke));
        states.addState(new int[0], roundedDrawable(radius, normalColor, strokeColor, stroke));
        return states;
    }

    /** A round button background: filled, with a ring of strokeDp (none for 0). */
    public static Drawable buttonBackground(Context context, int fillColor, int strokeColor, int strokeDp) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(fillColor);
        if (strokeDp > 0) {
            shape.setStroke(dpToPixels(context, strokeDp), strokeColor);
        }
        return shape;
    }

    /** A gradient over the given colours, in the given direction. */
    public static Drawable gradient(GradientDrawable.Orientation orientation, int... colors) {
        return new GradientDrawable(orientation, colors);
    }

    /** The dark background of a full screen. */
    public static Drawable backgroundGradient() {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-15918814, -16316665, -16777216});
    }

    /** A screen's heading: a large bold title over a smaller grey line. */
    public static LinearLayout createHeader(Context context, String title, String subtitle) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.addView(createLabel(context, title, 24.0f, true));
        TextView sub = createLabel(context, subtitle, 13.0f, false);
        sub.setTextColor(-7697782);
        header.addView(sub);
        return header;
    }

    /** True on a screen less than 900dp wide (phones), where the layouts use smaller sizes. */
    public static boolean isNarrowScreen(Context context) {
        return context.getResources().getConfiguration().screenWidthDp < 900;
    }

    public static int dpToPixels(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /** The side padding of a screen's content: 16dp on a narrow screen, 48dp otherwise. */
    public static int responsivePadding(Context context) {
        return dpToPixels(context, isNarrowScreen(context) ? 16 : 48);
    }

    /** Clips the view (its image too) to a rectangle with rounded corners, the radius in dp. */
    public static void clipRounded(View view, int radiusDp) {
        final float radius = radiusDp * view.getResources().getDisplayMetrics().density;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View target, Outline outline) {
                outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /** A view that fades from black at its bottom to transparent at its top (under a hero's text). */
    public static View createGradient(Context context) {
        View view = new View(context);
        view.setBackground(gradient(GradientDrawable.Orientation.BOTTOM_TOP, -16777216, -1308622848, 0));
        return view;
    }

    /** A one-line text field with a grey hint on a dark rounded background that lightens with focus. */
    public static EditText createStyledInput(Context context, String hint) {
        EditText input = new EditText(context);
        input.setSingleLine(true);
        input.setHint(hint);
        input.setTextSize(15.0f);
        input.setTextColor(-1);
        input.setHintTextColor(-7697782);
        int pad = dpToPixels(context, 14);
        input.setPadding(pad, 0, pad, 0);
        input.setBackground(stateDrawableWithStroke(context, -15066598, -13421773, -13421773, 22, 872415231));
        return input;
    }

    /** Full-width list-row params, heightDp tall (0 for the content's height), 8dp apart. */
    public static ViewGroup.MarginLayoutParams marginParams(Context context, int heightDp) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, heightDp > 0 ? dpToPixels(context, heightDp) : -2);
        params.bottomMargin = dpToPixels(context, 8);
        return params;
    }

    /** A focusable, clickable card: dark and rounded, blue while focused or pressed. */
    public static void applyCardStyle(View view) {
        view.setBackground(stateDrawable(view.getContext(), -15066598, -16732161, -16739883, 12));
        view.setFocusable(true);
        view.setClickable(true);
    }

    /** A focusable, clickable pill of text with a border of strokeColor; blue while focused or pressed. */
    public static TextView createTab(Context context, String text, int strokeColor) {
        TextView tab = createLabel(context, text, 15.0f, false);
        tab.setGravity(android.view.Gravity.CENTER);
        tab.setPadding(dpToPixels(context, 16), dpToPixels(context, 8), dpToPixels(context, 16), dpToPixels(context, 8));
        tab.setBackground(stateDrawableWithStroke(context, -15066598, -16732161, -16739883, 20, strokeColor));
        tab.setFocusable(true);
        tab.setClickable(true);
        return tab;
    }

    /** Shows the message in a small dialog that OK closes. */
    public static void showNotice(Context context, String message) {
        new android.app.AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }

    /** Makes a button a focusable rounded pill: dark grey, blue while focused or pressed. */
    public static void applyFocusStyle(View view, Context context) {
        view.setBackground(stateDrawable(context, -14540254, -16732161, -16739883, 20));
        view.setFocusable(true);
    }

    /** A whole screen on the dark background: its heading, then the content filling the rest. */
    public static LinearLayout createSection(Context context, String title, String subtitle, View content) {
        LinearLayout section = new LinearLayout(context);
        section.setOrientation(LinearLayout.VERTICAL);
        section.setBackground(backgroundGradient());
        int padding = responsivePadding(context);
        LinearLayout header = createHeader(context, title, subtitle);
        header.setPadding(padding, dpToPixels(context, 18), padding, dpToPixels(context, 10));
        section.addView(header);
        section.addView(content, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        return section;
    }

    /** Animates the view to the scale in both directions (focus zoom). */
    public static void scaleView(View view, float scale) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(120L).start();
    }

    /**
     * The HLS form of a live channel's stream, <server>/live/<user>/<pass>/<id>.m3u8 (for an M3U
     * source its entry URL, as AppUtils.liveStreamUrl gives the .ts form).
     */
    public static String buildLiveUrl(Credentials c, String channelId) {
        return Catalog.streamUrl(c, "/live/", channelId, "m3u8");
    }

    /** The provider's live groups: its live categories, or for an M3U source the group titles of its channels. */
    public static List<Category> getLiveCategories(Credentials c) throws IOException, JSONException {
        return M3uPlaylists.isM3u(c) ? m3uGroups(c, false) : categories(c, "get_live_categories");
    }

    /** The live channels of one group (all channels for a null id); for an M3U source its non-video entries. */
    public static List<ChannelItem> getLiveStreams(Credentials c, String categoryId) throws IOException, JSONException {
        ArrayList<ChannelItem> channels = new ArrayList<>();
        if (M3uPlaylists.isM3u(c)) {
            for (Object item : M3uPlaylists.load(c).items) {
                LiveStream stream = (LiveStream) item;
                if (!stream.isVideo && (categoryId == null || categoryId.equals(stream.group))) {
                    channels.add(new ChannelItem(stream.id, stream.name, stream.logo, stream.epgId, 0, 0, stream.group));
                }
            }
            return channels;
        }
        for (Map row : requestAction(c, "get_live_streams", categoryId == null ? null : "category_id=" + Uri.encode(categoryId), null)) {
            channels.add((ChannelItem) ItemMapper.K.invoke(row));
        }
        return channels;
    }

    /** The provider's movie categories; for an M3U source the groups of its movie and episode files. */
    public static List<Category> getVodCategories(Credentials c) throws IOException, JSONException {
        return M3uPlaylists.isM3u(c) ? m3uGroups(c, true) : categories(c, "get_vod_categories");
    }

    /** The provider's series categories; an M3U source has none (it lists files, not series). */
    public static List<Category> getSeriesCategories(Credentials c) throws IOException, JSONException {
        return M3uPlaylists.isM3u(c) ? new ArrayList<Category>() : categories(c, "get_series_categories");
    }

    /** The group titles of an M3U source's channels (video false) or video files (video true), in playlist order. */
    private static List<Category> m3uGroups(Credentials c, boolean video) {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (Object item : M3uPlaylists.load(c).items) {
            LiveStream stream = (LiveStream) item;
            if (stream.isVideo == video && !TextUtils2.isBlank(stream.group)) {
                names.add(stream.group);
            }
        }
        ArrayList<Category> groups = new ArrayList<>();
        for (String name : names) {
            groups.add(new Category(name, name));
        }
        return groups;
    }

    /** The provider's categories of one kind (the action that lists them). */
    private static List<Category> categories(Credentials c, String action) throws IOException, JSONException {
        ArrayList<Category> groups = new ArrayList<>();
        for (Map row : requestAction(c, action, null, null)) {
            groups.add(new Category(Catalog.lookupOrEmpty("category_id", row), Catalog.lookupOrEmpty("category_name", row)));
        }
        return groups;
    }

    /** The movies of one category (all movies for a null id); for an M3U source its movie and episode files. */
    public static List<MovieRecord> getVodStreams(Credentials c, String categoryId) throws IOException, JSONException {
        ArrayList<MovieRecord> movies = new ArrayList<>();
        if (M3uPlaylists.isM3u(c)) {
            for (Object item : M3uPlaylists.load(c).items) {
                LiveStream stream = (LiveStream) item;
                if (stream.isVideo && (categoryId == null || categoryId.equals(stream.group))) {
                    // The container is the URL's file extension when it names a video format.
                    String ext = StringUtils.substringAfterLast(StringUtils.substringBeforeChar(stream.url, '?').toLowerCase(java.util.Locale.ROOT), '.', "");
                    movies.add(new MovieRecord(stream.id, stream.name, stream.logo, "", M3uPlaylists.videoExtensions.contains(ext) ? ext : "mp4", stream.group));
                }
            }
            return movies;
        }
        for (Map row : requestAction(c, "get_vod_streams", categoryId == null ? null : "category_id=" + Uri.encode(categoryId), null)) {
            movies.add(new MovieRecord(Catalog.lookupOrEmpty("stream_id", row), Catalog.lookupOrEmpty("name", row),
                    Catalog.firstNonEmpty(row, "stream_icon", "cover"), Catalog.lookupOrEmpty("rating", row),
                    Catalog.lookupOrEmpty("container_extension", row), Catalog.lookupOrEmpty("category_id", row)));
        }
        return movies;
    }

    /** The series of one category (all series for a null id); an M3U source has none. */
    public static List<MovieItem> getSeries(Credentials c, String categoryId) throws IOException, JSONException {
        ArrayList<MovieItem> series = new ArrayList<>();
        if (M3uPlaylists.isM3u(c)) {
            return series;
        }
        for (Map row : requestAction(c, "get_series", categoryId == null ? null : "category_id=" + Uri.encode(categoryId), null)) {
            series.add((MovieItem) ItemMapper.N.invoke(row));
        }
        return series;
    }

    /**
     * A movie's details (get_vod_info): from the answer's info object the plot, year, rating, first
     * backdrop, genre, cast, director, duration, trailer, age rating, TMDB id and name, and from its
     * movie_data the file's container extension (and the name, when info has none).
     */
    public static VodInfo fetchVodInfo(Credentials c, String vodId) throws IOException, JSONException {
        Object json = requestJson(c, "get_vod_info", "vod_id=" + Uri.encode(vodId));
        if (!(json instanceof JSONObject)) {
            throw new IOException("No details for this title");
        }
        Map info = objectRow((JSONObject) json, "info");
        Map movie = objectRow((JSONObject) json, "movie_data");
        String released = Catalog.firstNonEmpty(info, "releasedate", "release_date", "year");
        String name = Catalog.lookupOrEmpty("name", info);
        return new VodInfo(Catalog.firstNonEmpty(info, "plot", "description"), StringUtils.truncate(4, released),
                Catalog.lookupOrEmpty("rating", info), firstImage(info.get("backdrop_path")),
                Catalog.lookupOrEmpty("container_extension", movie), Catalog.lookupOrEmpty("genre", info),
                Catalog.firstNonEmpty(info, "cast", "actors"), Catalog.lookupOrEmpty("director", info),
                Catalog.lookupOrEmpty("duration", info), Catalog.firstNonEmpty(info, "youtube_trailer", "trailer"),
                Catalog.firstNonEmpty(info, "mpaa_rating", "age"), Catalog.firstNonEmpty(info, "tmdb_id", "tmdb"),
                name.isEmpty() ? Catalog.lookupOrEmpty("name", movie) : name);
    }

    /**
     * A series' details and episodes (get_series_info): from the info object its name, cover, plot,
     * cast, director, genre, release date, rating, first backdrop, trailer and TMDB id; then the
     * episodes of every season, in the provider's order.
     */
    public static Pair<SeriesInfo, List<EpisodeData>> fetchSeriesInfo(Credentials c, String seriesId) throws IOException, JSONException {
        Object json = requestJson(c, "get_series_info", "series_id=" + Uri.encode(seriesId));
        if (!(json instanceof JSONObject)) {
            throw new IOException("No details for this title");
        }
        JSONObject answer = (JSONObject) json;
        Map info = objectRow(answer, "info");
        SeriesInfo series = new SeriesInfo(Catalog.lookupOrEmpty("name", info), Catalog.firstNonEmpty(info, "cover", "cover_big"),
                Catalog.lookupOrEmpty("plot", info), Catalog.lookupOrEmpty("cast", info), Catalog.lookupOrEmpty("director", info),
                Catalog.lookupOrEmpty("genre", info), Catalog.firstNonEmpty(info, "releaseDate", "release_date"),
                Catalog.lookupOrEmpty("rating", info), firstImage(info.get("backdrop_path")),
                Catalog.firstNonEmpty(info, "youtube_trailer", "trailer"), Catalog.firstNonEmpty(info, "tmdb", "tmdb_id"));
        // Episodes come grouped by season: an object keyed by season number, or an array of seasons.
        ArrayList<EpisodeData> episodes = new ArrayList<>();
        Object bySeason = answer.opt("episodes");
        ArrayList<String> seasonKeys = new ArrayList<>();
        ArrayList<Object> seasons = new ArrayList<>();
        if (bySeason instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) bySeason).keys(); keys.hasNext(); ) {
                String key = keys.next();
                seasonKeys.add(key);
                seasons.add(((JSONObject) bySeason).get(key));
            }
        } else if (bySeason instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) bySeason).length(); i++) {
                seasonKeys.add(String.valueOf(i + 1));
                seasons.add(((JSONArray) bySeason).get(i));
            }
        }
        for (int s = 0; s < seasons.size(); s++) {
            if (!(seasons.get(s) instanceof JSONArray)) {
                continue;
            }
            JSONArray list = (JSONArray) seasons.get(s);
            for (int i = 0; i < list.length(); i++) {
                JSONObject episode = list.optJSONObject(i);
                if (episode == null) {
                    continue;
                }
                Map row = rowOf(episode);
                Integer season = NumberParser.toIntOrNull(Catalog.firstNonEmpty(row, "season"));
                if (season == null) {
                    season = NumberParser.toIntOrNull(seasonKeys.get(s));
                }
                Integer number = NumberParser.toIntOrNull(Catalog.lookupOrEmpty("episode_num", row));
                Integer seconds = NumberParser.toIntOrNull(Catalog.lookupOrEmpty("duration_secs", objectRow(episode, "info")));
                episodes.add(new EpisodeData(Catalog.lookupOrEmpty("id", row), Catalog.lookupOrEmpty("title", row),
                        season != null ? season : 0, number != null ? number : 0,
                        Catalog.lookupOrEmpty("container_extension", row), seconds != null ? seconds : 0));
            }
        }
        return new Pair<>(series, episodes);
    }

    /** The object under key of a provider answer as a map; empty when it is missing or not an object. */
    private static Map objectRow(JSONObject answer, String key) throws JSONException {
        JSONObject object = answer.optJSONObject(key);
        return object != null ? rowOf(object) : new HashMap<String, Object>();
    }

    /** An image field that the provider gives as one URL or as an array of URLs: the first non-blank URL, or "". */
    private static String firstImage(Object value) {
        if (value instanceof JSONArray) {
            JSONArray urls = (JSONArray) value;
            for (int i = 0; i < urls.length(); i++) {
                String url = urls.optString(i, "");
                if (!TextUtils2.isBlank(url)) {
                    return url;
                }
            }
            return "";
        }
        return value instanceof String ? (String) value : "";
    }

    /**
     * A channel's programmes from the one on now (epoch seconds): those of the stored guide, else (not for an
     * M3U source) the provider's short EPG, whose titles and descriptions come base64-encoded. When
     * neither can be read the list is empty: the row shows no guide and may ask again later.
     */
    public static List getShortEpg(Credentials c, String streamId, String epgId, String name) {
        try {
            long now = System.currentTimeMillis() / 1000;
            List stored = EpgStore.instance.listPrograms(now, now + 43200, EpgStore.streamUrl(c), epgId, name);
            if (!stored.isEmpty() || M3uPlaylists.isM3u(c)) {
                return stored;
            }
            ArrayList<ProgramEntry> entries = new ArrayList<>();
            for (Map row : requestAction(c, "get_short_epg", "stream_id=" + Uri.encode(streamId), "epg_listings")) {
                Integer start = NumberParser.toIntOrNull(Catalog.lookupOrEmpty("start_timestamp", row));
                Integer end = NumberParser.toIntOrNull(Catalog.lookupOrEmpty("stop_timestamp", row));
                if (start != null && end != null) {
                    entries.add(new ProgramEntry(fromBase64(Catalog.lookupOrEmpty("title", row)), start, end,
                            fromBase64(Catalog.lookupOrEmpty("description", row))));
                }
            }
            return entries;
        } catch (IOException | JSONException | RuntimeException unavailable) {
            return Collections.emptyList();
        }
    }

    /** Decodes base64 text; text that is not base64 stays as it is. */
    private static String fromBase64(String text) {
        try {
            return new String(android.util.Base64.decode(text, android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notBase64) {
            return text;
        }
    }

    /**
     * GETs one action of the provider's Xtream-style API, <server>/player_api.php?username=U&password=P&action=A[&query],
     * and reads the JSON array it answers with (or the array under listKey of an object answer) as one map per entry.
     */
    private static List<Map> requestAction(Credentials c, String action, String query, String listKey) throws IOException, JSONException {
        ArrayList<Map> rows = new ArrayList<>();
        Object json = requestJson(c, action, query);
        if (json instanceof JSONObject && listKey != null) {
            json = ((JSONObject) json).opt(listKey);
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                rows.add(rowOf(object));
            }
        }
        return rows;
    }

    /** GETs one action of the provider's API (see requestAction) and parses its JSON answer. */
    static Object requestJson(Credentials c, String action, String query) throws IOException, JSONException {
        HttpResponse response = apiCall(c, action, query).execute();
        String body;
        try {
            if (!response.isSuccessful() || response.body == null) {
                throw new IOException("HTTP " + response.code);
            }
            body = response.body.string();
        } finally {
            if (response.body != null) {
                response.body.close();
            }
        }
        return new JSONTokener(body).nextValue();
    }

    /** The GET of one action of the provider's API (without an action: the account reply). */
    static HttpCall apiCall(Credentials c, String action, String query) {
        String url = Catalog.serverBase(c) + "/player_api.php?username=" + Uri.encode(c.username) + "&password=" + Uri.encode(c.password)
                + (action == null ? "" : "&action=" + action) + (query == null ? "" : "&" + query);
        RequestBuilder2 builder = new RequestBuilder2();
        builder.setUrl(url);
        builder.addHeader("User-Agent", "ExampleTV");
        return new HttpCall((HttpClient) CertificatePins.compatSpec.getValue(), builder.build());
    }

    /**
     * Signs in to the server (the API without an action): null when the account is valid and
     * active, else the reason to show (no connection, wrong login, an inactive or expired account).
     */
    public static String checkAccount(Credentials c) {
        JSONObject info;
        try {
            Object answer = requestJson(c, null, null);
            info = answer instanceof JSONObject ? ((JSONObject) answer).optJSONObject("user_info") : null;
        } catch (IOException | JSONException e) {
            return "Could not reach the server: " + (e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName());
        }
        if (info == null || info.optInt("auth", 0) != 1) {
            return "Wrong username or password";
        }
        String status = info.optString("status", "Active");
        if (!"Active".equalsIgnoreCase(status)) {
            return "Your account is " + status.toLowerCase(java.util.Locale.ROOT);
        }
        Integer expires = NumberParser.toIntOrNull(info.optString("exp_date", ""));
        if (expires != null && expires > 0 && expires * 1000L < System.currentTimeMillis()) {
            return "Your account has expired";
        }
        return null;
    }

    /** A JSON object of the provider's answer as a map, for Catalog's field readers. */
    private static Map rowOf(JSONObject object) throws JSONException {
        HashMap<String, Object> row = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            row.put(key, object.get(key));
        }
        return row;
    }

    /**
     * The user's taste from the loaded titles: each favourite, liked or watched title (allowed,
     * not live) adds its weights to each of its genres and records its "kind:category" key; each
     * genre picked under AI > Privacy adds chosenGenre.
     */
    public static TasteProfile buildTasteProfile(Library loaded, ItemStatusTracker gate, java.util.Set genres, RecommendationWeights weights) {
        java.util.HashMap<String, Integer> scores = new java.util.HashMap<>();
        for (Object genre : genres) {
            scores.merge((String) genre, weights.chosenGenre, Integer::sum);
        }
        java.util.HashSet<String> categoryKeys = new java.util.HashSet<>();
        int titles = 0;
        for (LibraryItem item : loaded.items) {
            if ("live".equals(item.kind) || !gate.isAllowed(item)) {
                continue;
            }
            int weight = (gate.isListed(item) ? weights.favorite : 0) + (gate.isLiked(item) ? weights.liked : 0)
                    + (gate.isWatched(item) ? weights.watched : 0);
            if (weight == 0) {
                continue;
            }
            titles++;
            for (String genre : genreTokens(item)) {
                scores.merge(genre, weight, Integer::sum);
            }
            String category = categoryKey(item);
            if (category != null) {
                categoryKeys.add(category);
            }
        }
        return new TasteProfile(scores, categoryKeys, titles);
    }

    /** The ids of the catalogue genres whose phrases occur in the item's title, category or plot. */
    public static java.util.List<String> genreTokens(LibraryItem item) {
        String text = SearchTextNormalizer.normalizeText(item.name + " " + item.categoryName + " " + item.plot);
        java.util.ArrayList<String> ids = new java.util.ArrayList<>();
        for (Object element : GenreCatalog.genres) {
            AiTheme genre = (AiTheme) element;
            for (Object phrase : genre.phrases) {
                if (SearchTextNormalizer.containsPhrase(text, (String) phrase)) {
                    ids.add(genre.themeId);
                    break;
                }
            }
        }
        return ids;
    }

    /** "kind:category" by the trimmed category id, else the normalised category name; null when both are empty. */
    private static String categoryKey(LibraryItem item) {
        String category = item.categoryId.trim();
        if (category.isEmpty()) {
            category = SearchTextNormalizer.normalizeText(item.categoryName);
        }
        return category.isEmpty() ? null : item.kind + ":" + category;
    }

    public static Recommendations buildRecommendations(Library loaded, RecommendationType mode, SearchCriteria criteria, ItemStatusTracker gate, TasteProfile profile, long nowSeconds) {
        return buildRecommendations(loaded, mode, criteria, gate, profile, nowSeconds, null, RecommendationWeights.DEFAULT);
    }

    /**
     * Ranks the unwatched, not dismissed, not favourite titles that match the criteria for the
     * mode: taste (genre scores, known categories) and provider rating for FOR_YOU, BECAUSE_YOU_WATCHED,
     * NEXT_BINGE (series only) and WEEKEND (series first); well-rated titles outside the known
     * categories for HIDDEN_GEMS; titles of liked genres rated below a gem for UNDERRATED; titles
     * outside the top genres and known categories, shuffled by the time, for DIFFERENT. The limit
     * is the given one, else the criteria's, else 12.
     */
    public static Recommendations buildRecommendations(Library loaded, RecommendationType mode, SearchCriteria criteria, ItemStatusTracker gate, TasteProfile profile, long nowSeconds, Integer limit, RecommendationWeights weights) {
        java.util.Set<String> types = mode == RecommendationType.NEXT_BINGE ? java.util.Collections.singleton("series") : CatalogFilter.defaultTypes(criteria);
        java.util.List<java.util.Map.Entry<String, Integer>> ranked = new java.util.ArrayList<>(profile.genreScores.entrySet());
        ranked.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        java.util.HashSet<String> topGenres = new java.util.HashSet<>();
        for (int i = 0; i < ranked.size() && i < 3; i++) {
            topGenres.add(ranked.get(i).getKey());
        }
        boolean knowsTaste = !profile.genreScores.isEmpty() || !profile.categoryKeys.isEmpty();
        java.util.Random shuffle = new java.util.Random(nowSeconds);
        java.util.ArrayList<Object[]> scored = new java.util.ArrayList<>();
        for (LibraryItem item : loaded.items) {
            if ("live".equals(item.kind) || !types.contains(item.kind) || !gate.isAllowed(item) || gate.isDismissed(item)
                    || gate.isWatched(item) || gate.isListed(item) || CatalogFilter.buildMatchResult(item, criteria) == null
                    || !Boolean.TRUE.equals(CatalogFilter.isYearInRange(item, criteria))) {
                continue;
            }
            java.util.ArrayList<String> liked = new java.util.ArrayList<>();
            int taste = 0;
            boolean outside = true;
            for (String genre : genreTokens(item)) {
                Integer score = profile.genreScores.get(genre);
                if (score != null) {
                    taste += score;
                    AiTheme theme = GenreCatalog.findGenreById(genre);
                    liked.add(theme != null ? theme.label : genre);
                }
                if (topGenres.contains(genre)) {
                    outside = false;
                }
            }
            boolean knownCategory = profile.categoryKeys.contains(categoryKey(item));
            Double rating = item.getRating();
            double r = rating != null ? rating : 0.0d;
            double score = taste + (knownCategory ? weights.category : 0) + r * weights.rating;
            String reason = liked.isEmpty() ? (knownCategory ? "From a category you watch" : "In your library")
                    : "Because you like " + ListUtils.joinToString(liked, ", ", null, null, null, 62);
            switch (mode) {
                case HIDDEN_GEMS:
                    if (r < weights.gemRating || knownCategory) {
                        continue;
                    }
                    score = r * weights.rating + taste;
                    reason = "Well rated but outside what you usually watch";
                    break;
                case UNDERRATED:
                    if (rating == null || r >= weights.gemRating || taste == 0) {
                        continue;
                    }
                    score = taste + r * weights.rating;
                    break;
                case DIFFERENT:
                    if (!outside || knownCategory) {
                        continue;
                    }
                    score = r * weights.rating + shuffle.nextDouble() * 10.0d;
                    reason = "Something outside your usual genres";
                    break;
                case WEEKEND:
                    if ("series".equals(item.kind)) {
                        score += weights.category;
                    }
                    break;
                default:
                    // Without any taste signal the provider rating alone ranks; with one, titles
                    // that share nothing with it are left out.
                    if (knowsTaste && taste == 0 && !knownCategory) {
                        continue;
                    }
                    break;
            }
            scored.add(new Object[]{item, score, rating != null ? reason + ". Provider rating " + CatalogFilter.formatRating(r) + "." : reason + "."});
        }
        return rankedResult(scored, limit != null ? limit : criteria.limit != null ? criteria.limit : 12, headerFor(mode),
                knowsTaste ? java.util.Collections.emptyList() : java.util.Collections.singletonList("I don't know your taste yet - favourites, titles you watch and the genres you pick under AI > Privacy make these picks personal."),
                mode == RecommendationType.HIDDEN_GEMS ? "Recommend something I haven't watched" : "Find hidden gems in my library");
    }

    /**
     * Titles of the reference's kind (or of the criteria's kinds) that share genres, its category
     * or title words with it, best first; the reference itself, dismissed titles and, when asked,
     * watched ones are left out.
     */
    public static Recommendations findSimilar(Library loaded, LibraryItem reference, SearchCriteria criteria, ItemStatusTracker gate, long nowSeconds, Integer limit, RecommendationWeights weights) {
        java.util.HashSet<String> types = new java.util.HashSet<>(criteria.types);
        types.remove("live");
        if (types.isEmpty()) {
            types.add(reference.kind);
        }
        java.util.List<String> referenceGenres = genreTokens(reference);
        java.util.HashSet<String> referenceWords = new java.util.HashSet<>(SearchTextNormalizer.extractKeywords(SearchTextNormalizer.normalizeTitle(reference.name)));
        String referenceCategory = categoryKey(reference);
        String title = reference.name.trim();
        java.util.ArrayList<Object[]> scored = new java.util.ArrayList<>();
        for (LibraryItem item : loaded.items) {
            if (item.key().equals(reference.key()) || !types.contains(item.kind) || !gate.isAllowed(item) || gate.isDismissed(item)
                    || (criteria.hideWatched && gate.isWatched(item)) || CatalogFilter.buildMatchResult(item, criteria) == null
                    || !Boolean.TRUE.equals(CatalogFilter.isYearInRange(item, criteria))) {
                continue;
            }
            java.util.ArrayList<String> shared = new java.util.ArrayList<>();
            for (String genre : genreTokens(item)) {
                if (referenceGenres.contains(genre)) {
                    AiTheme theme = GenreCatalog.findGenreById(genre);
                    shared.add(theme != null ? theme.label : genre);
                }
            }
            int words = 0;
            for (Object word : SearchTextNormalizer.extractKeywords(SearchTextNormalizer.normalizeTitle(item.name))) {
                if (referenceWords.contains(word)) {
                    words++;
                }
            }
            boolean sameCategory = referenceCategory != null && referenceCategory.equals(categoryKey(item));
            if (shared.isEmpty() && !sameCategory && words == 0) {
                continue;
            }
            Double rating = item.getRating();
            double score = shared.size() * weights.chosenGenre + (sameCategory ? weights.category : 0) + words
                    + (rating != null ? rating * weights.rating : 0.0d);
            String reason = !shared.isEmpty() ? "Shares " + ListUtils.joinToString(shared, ", ", null, null, null, 62) + " with \"" + title + "\""
                    : sameCategory ? "Same category as \"" + title + "\"" : "Title close to \"" + title + "\"";
            scored.add(new Object[]{item, score, rating != null ? reason + ". Provider rating " + CatalogFilter.formatRating(rating) + "." : reason + "."});
        }
        return rankedResult(scored, limit != null ? limit : criteria.limit != null ? criteria.limit : 12, "Titles like \"" + title + "\"",
                referenceGenres.isEmpty() ? java.util.Collections.singletonList("Your provider's text for \"" + title + "\" names no genre, so I compared categories and title words only.") : java.util.Collections.emptyList(),
                "Recommend something I haven't watched");
    }

    /** Sorts {item, score, reason} rows by score (ties by title) and keeps the first limit as cards under "header (n):". */
    private static Recommendations rankedResult(java.util.ArrayList<Object[]> scored, int limit, String header, java.util.List<String> notes, String altPrompt) {
        scored.sort((a, b) -> {
            int byScore = Double.compare((Double) b[1], (Double) a[1]);
            return byScore != 0 ? byScore : ((LibraryItem) a[0]).name.compareToIgnoreCase(((LibraryItem) b[0]).name);
        });
        java.util.ArrayList<ChannelPick> picks = new java.util.ArrayList<>();
        for (int i = 0; i < scored.size() && i < Math.max(limit, 1); i++) {
            picks.add(CatalogFilter.createDetail((LibraryItem) scored.get(i)[0], (String) scored.get(i)[2], true));
        }
        if (picks.isEmpty()) {
            return new Recommendations(picks, "I found nothing suitable for that in your library.", notes, java.util.Collections.singletonList(altPrompt));
        }
        return new Recommendations(picks, header + " (" + picks.size() + "):", notes, java.util.Collections.emptyList());
    }

    private static String headerFor(RecommendationType mode) {
        switch (mode) {
            case BECAUSE_YOU_WATCHED:
                return "Because of what you watched";
            case HIDDEN_GEMS:
                return "Hidden gems in your library";
            case UNDERRATED:
                return "Underrated titles you may like";
            case NEXT_BINGE:
                return "Your next binge";
            case DIFFERENT:
                return "Something different";
            case WEEKEND:
                return "For your weekend";
            default:
                return "Picked for you";
        }
    }

    /** The preference files that a backup carries: favourites, hidden channels, settings and the parental PIN. */
    public static final String[] BACKUP_PREFS = {"dorrorio_lite_favs", "dorrorio_lite_hidden", "dorrorio_lite_settings", "dorrorio_lite_parental"};
    public static final String BACKUP_FORMAT = "dorrorio-lite-backup";

    /**
     * The backup file's text (encrypted with the passphrase unless it is empty) and the number of
     * M3U playlists imported from a file: a backup carries no playlist, and those need their file
     * again. The backup names this device, the only one that restores it.
     */
    public static Pair<String, Integer> buildBackup(MainActivity activity, String passphrase) throws java.security.GeneralSecurityException, JSONException {
        JSONObject files = new JSONObject();
        for (String name : BACKUP_PREFS) {
            JSONObject values = new JSONObject();
            for (Map.Entry<String, ?> entry : activity.getApplicationContext().getSharedPreferences(name, 0).getAll().entrySet()) {
                Object value = entry.getValue();
                String type = value instanceof Boolean ? "b" : value instanceof Integer ? "i" : value instanceof Long ? "l"
                        : value instanceof Float ? "f" : value instanceof java.util.Set ? "set" : "s";
                values.put(entry.getKey(), new JSONObject().put("t", type).put("v", value instanceof java.util.Set ? new JSONArray((java.util.Set) value) : value));
            }
            files.put(name, values);
        }
        String deviceId = ((HeartbeatClient) ((LiteApp) activity.getApplication()).lazyDeviceRegistry.getValue()).getDeviceId();
        String json = new JSONObject().put("format", BACKUP_FORMAT).put("created", System.currentTimeMillis()).put("device", deviceId)
                .put("prefs", files).toString();
        int fromFile = 0;
        for (Object entry : new PrefStore(activity, 2).all()) {
            Playlist playlist = (Playlist) entry;
            if ("m3u".equals(playlist.type) && (playlist.url == null || !playlist.url.startsWith("http"))) {
                fromFile++;
            }
        }
        return new Pair<>(passphrase.isEmpty() ? json : BackupCrypto.encrypt(json, passphrase), fromFile);
    }

    /**
     * Opens a backup file's text: an encrypted one first asks for its passphrase (DialogClickListener
     * kind 0), then RestoreDialogs asks before restoring.
     */
    public static void importBackup(MainActivity activity, String text) {
        JSONObject file;
        try {
            file = new JSONObject(text);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a DorroRio LITE backup file");
        }
        if (!BackupCrypto.FORMAT.equals(file.optString("format"))) {
            RestoreDialogs.showRestoreDialog(activity, text);
            return;
        }
        EditText field = new EditText(activity);
        field.setHint("Passphrase");
        // 129 is a text password: the passphrase is masked.
        field.setInputType(129);
        field.setSingleLine();
        field.setPadding(48, 32, 48, 32);
        new android.app.AlertDialog.Builder(activity).setTitle("Encrypted backup").setMessage("Enter the passphrase this backup was made with.")
                .setView(field).setPositiveButton("Restore", new DialogClickListener(text, field, activity, 0))
                .setNegativeButton("Cancel", null).show();
    }
}
