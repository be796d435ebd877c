package unnamed;

import android.content.Context;
import android.net.Uri;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * The app's view helpers. An instance stands for the online-AI client while none is provisioned:
 * it is not supported and every request fails.
 */
public final class DorrorioTools implements CleanerProvider {
    public static final DorrorioTools TYPE_TEN = new DorrorioTools(10);
    public final int kind;

    public DorrorioTools(int kind) {
        this.kind = kind;
    }

    @Override
    public AiWrapperResult cleanerFor(Payload payload, CancelToken cancelToken) {
        return new AiFailure("Online AI is not configured.");
    }

    @Override
    public boolean isSupported() {
        return false;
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

    /** Animates the view to the scale in both directions (focus zoom). */
    public static void scaleView(View view, float scale) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(120L).start();
    }

    /** The provider's live groups: its live categories, or for an M3U source the group titles of its channels. */
    public static List<Category> getLiveCategories(Credentials c) throws IOException, JSONException {
        ArrayList<Category> groups = new ArrayList<>();
        if (M3uPlaylists.isM3u(c)) {
            LinkedHashSet<String> names = new LinkedHashSet<>();
            for (Object item : M3uPlaylists.load(c).items) {
                LiveStream stream = (LiveStream) item;
                if (!stream.isVideo && !TextUtils2.isBlank(stream.group)) {
                    names.add(stream.group);
                }
            }
            for (String name : names) {
                groups.add(new Category(name, name));
            }
            return groups;
        }
        for (Map row : requestAction(c, "get_live_categories", null)) {
            groups.add(new Category(Catalog.lookupOrEmpty("category_id", row), Catalog.lookupOrEmpty("category_name", row)));
        }
        return groups;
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
        for (Map row : requestAction(c, "get_live_streams", categoryId == null ? null : "category_id=" + Uri.encode(categoryId))) {
            channels.add((ChannelItem) ItemMapper.K.invoke(row));
        }
        return channels;
    }

    /**
     * GETs one action of the provider's Xtream-style API, <server>/player_api.php?username=U&password=P&action=A[&query],
     * and reads the JSON array it answers with as one map per entry (an object answer gives no entries).
     */
    private static List<Map> requestAction(Credentials c, String action, String query) throws IOException, JSONException {
        String server = c.server.trim();
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        if (!server.contains("://")) {
            server = "http://" + server;
        }
        String url = server + "/player_api.php?username=" + Uri.encode(c.username) + "&password=" + Uri.encode(c.password)
                + "&action=" + action + (query == null ? "" : "&" + query);
        RequestBuilder2 builder = new RequestBuilder2();
        builder.setUrl(url);
        builder.addHeader("User-Agent", "ExampleTV");
        HttpResponse response = new HttpCall((HttpClient) CertificatePins.compatSpec.getValue(), builder.build()).execute();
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
        ArrayList<Map> rows = new ArrayList<>();
        Object json = new JSONTokener(body).nextValue();
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                HashMap<String, Object> row = new HashMap<>();
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    row.put(key, object.get(key));
                }
                rows.add(row);
            }
        }
        return rows;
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
}
