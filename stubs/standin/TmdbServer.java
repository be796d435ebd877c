// Stand-in for TMDB (its API and image host) on 127.0.0.1: /3/search/movie, /3/search/tv and
// /3/{movie|tv}/{id}/credits for the titles of stubs/standin/provider.json with their tmdb ids, and a small
// PNG for every image under /t/p/. Requests must carry api_key=KEY.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TmdbServer {
    public static final String KEY = "standin-tmdb-key";
    public final String base;
    private final JSONObject data;
    private final HttpServer server;
    private final ExecutorService executor;

    private TmdbServer(JSONObject data) throws IOException {
        this.data = data;
        executor = ProviderServer.daemonPool();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static TmdbServer start() throws IOException {
        return new TmdbServer(ProviderServer.load());
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Points the app's TMDB look-ups (the settings TMDB_API_BASE, TMDB_IMAGE_BASE, TMDB_API_KEY_DEFAULT) at this server. */
    public void exportProperties() {
        System.setProperty("TMDB_API_BASE", base + "/3");
        System.setProperty("TMDB_IMAGE_BASE", base + "/t/p");
        System.setProperty("TMDB_API_KEY_DEFAULT", KEY);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] parts = exchange.getRequestURI().getPath().split("/");
            Map<String, String> q = ProviderServer.query(exchange.getRequestURI().getRawQuery());
            // Any path under /t/p/ gets a PNG from ProviderServer.png, whatever its size segment
            // or file name, where the real image host answers 404 for a file it lacks.
            if (parts.length > 2 && parts[1].equals("t") && parts[2].equals("p")) {
                ProviderServer.send(exchange, 200, "image/png", ProviderServer.png(exchange.getRequestURI().getPath()));
            } else if (!KEY.equals(q.get("api_key"))) {
                ProviderServer.send(exchange, 401, "application/json", "{\"status_code\":7,\"status_message\":\"Invalid API key: You must be granted a valid key.\",\"success\":false}");
            } else if (parts.length == 4 && parts[1].equals("3") && parts[2].equals("search") && (parts[3].equals("movie") || parts[3].equals("tv"))) {
                ProviderServer.send(exchange, 200, "application/json", search(parts[3].equals("tv"), q.containsKey("query") ? q.get("query") : "").toString());
            } else if (parts.length == 5 && parts[1].equals("3") && (parts[2].equals("movie") || parts[2].equals("tv")) && parts[4].equals("credits")
                    && title(parts[2].equals("tv"), parts[3]) != null) {
                ProviderServer.send(exchange, 200, "application/json", credits(title(parts[2].equals("tv"), parts[3])).toString());
            } else {
                ProviderServer.send(exchange, 404, "application/json", "{\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\",\"success\":false}");
            }
        } catch (JSONException | RuntimeException e) {
            ProviderServer.send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** The movies (or series) whose title shares a word of three letters or more with the query, most shared words first. */
    private JSONObject search(boolean tv, String query) throws JSONException {
        List<String> wanted = words(query);
        ArrayList<JSONObject> hits = new ArrayList<>();
        ArrayList<Integer> scores = new ArrayList<>();
        JSONArray all = data.getJSONArray(tv ? "series" : "movies");
        for (int i = 0; i < all.length(); i++) {
            JSONObject title = all.getJSONObject(i);
            int shared = 0;
            for (String word : words(title.getString("name"))) {
                shared += word.length() >= 3 && wanted.contains(word) ? 1 : 0;
            }
            if (shared > 0) {
                int at = 0;
                // TMDB ranks search results by its own relevance; here the order is only the count
                // of shared words of three letters or more, with ties keeping file order, so for
                // "dark knight" "The Dark Knight" (2) comes before "Dark Water" (1).
                while (at < scores.size() && scores.get(at) >= shared) {
                    at++;
                }
                scores.add(at, shared);
                hits.add(at, new JSONObject().put("id", title.getInt("tmdb")).put(tv ? "name" : "title", title.getString("name"))
                        .put(tv ? "original_name" : "original_title", title.getString("name"))
                        .put(tv ? "first_air_date" : "release_date", title.getString("released")).put("overview", title.getString("plot"))
                        .put("vote_average", Double.parseDouble(title.getString("rating"))).put("poster_path", "/poster_" + title.getInt("tmdb") + ".png"));
            }
        }
        // All hits come on page 1 with total_pages 1, where TMDB returns 20 results per page.
        return new JSONObject().put("page", 1).put("results", new JSONArray(hits)).put("total_pages", 1).put("total_results", hits.size());
    }

    private static List<String> words(String text) {
        return Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"));
    }

    /** The movie (or series) with this TMDB id, or null. */
    private JSONObject title(boolean tv, String id) throws JSONException {
        JSONArray all = data.getJSONArray(tv ? "series" : "movies");
        for (int i = 0; i < all.length(); i++) {
            if (String.valueOf(all.getJSONObject(i).getInt("tmdb")).equals(id)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** The title's cast with their characters and portraits, and its director as crew. */
    private static JSONObject credits(JSONObject title) throws JSONException {
        JSONArray cast = new JSONArray();
        JSONArray people = title.getJSONArray("cast");
        for (int i = 0; i < people.length(); i++) {
            String name = people.getJSONArray(i).getString(0);
            cast.put(new JSONObject().put("id", Math.abs(name.hashCode())).put("name", name).put("character", people.getJSONArray(i).getString(1))
                    .put("profile_path", profile(name)).put("order", i).put("known_for_department", "Acting"));
        }
        String director = title.getString("director");
        // The crew lists only the director, and each person's id is the hash code of their name
        // rather than a TMDB person id.
        JSONArray crew = new JSONArray().put(new JSONObject().put("id", Math.abs(director.hashCode())).put("name", director)
                .put("job", "Director").put("department", "Directing").put("profile_path", profile(director)));
        return new JSONObject().put("id", title.getInt("tmdb")).put("cast", cast).put("crew", crew);
    }

    private static String profile(String name) {
        return "/" + name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_") + ".png";
    }
}
