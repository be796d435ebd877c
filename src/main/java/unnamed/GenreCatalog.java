/*
 * Defines a fixed catalog of genre themes, each with a lowercase id, a display label and a list of
 * keyword phrases, some of several words such as "science fiction" or "organized crime". A static
 * initializer indexes the list by theme id into a LinkedHashMap, which keeps the catalog order.
 * findGenreById then does a single map lookup. Both collections are built once at class load and
 * are shared through static fields.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class GenreCatalog {
    /**
     * Keywords overlap as substrings across themes: "crime" belongs to Crime, while Mafia also
     * lists "organized crime" and "crime family". Themes with one keyword use FileUtils.listOf
     * with a single string; the others pass an array to ArrayHelpers.listOf.
     */
    public static final List genres = ArrayHelpers.listOf(new AiTheme[]{
            new AiTheme("action", "Action", FileUtils.listOf("action")),
            new AiTheme("adventure", "Adventure", ArrayHelpers.listOf(new String[]{"adventure", "adventures"})),
            new AiTheme("animation", "Animation", ArrayHelpers.listOf(new String[]{"animation", "animated", "cartoon", "cartoons"})),
            new AiTheme("comedy", "Comedy", ArrayHelpers.listOf(new String[]{"comedy", "comedies", "funny", "sitcom", "sitcoms"})),
            new AiTheme("crime", "Crime", ArrayHelpers.listOf(new String[]{"crime", "crimes"})),
            new AiTheme("thriller", "Thriller", ArrayHelpers.listOf(new String[]{"thriller", "thrillers", "suspense"})),
            new AiTheme("drama", "Drama", ArrayHelpers.listOf(new String[]{"drama", "dramas"})),
            new AiTheme("horror", "Horror", ArrayHelpers.listOf(new String[]{"horror", "scary"})),
            new AiTheme("scifi", "Sci-Fi", ArrayHelpers.listOf(new String[]{"sci fi", "scifi", "science fiction"})),
            new AiTheme("fantasy", "Fantasy", FileUtils.listOf("fantasy")),
            new AiTheme("romance", "Romance", ArrayHelpers.listOf(new String[]{"romance", "romantic"})),
            new AiTheme("documentary", "Documentary", ArrayHelpers.listOf(new String[]{"documentary", "documentaries", "docu"})),
            new AiTheme("family", "Family", ArrayHelpers.listOf(new String[]{"family", "kids", "children"})),
            new AiTheme("war", "War", FileUtils.listOf("war")),
            new AiTheme("western", "Western", ArrayHelpers.listOf(new String[]{"western", "westerns"})),
            new AiTheme("mystery", "Mystery", ArrayHelpers.listOf(new String[]{"mystery", "mysteries"})),
            new AiTheme("detective", "Detective", ArrayHelpers.listOf(new String[]{"detective", "detectives"})),
            new AiTheme("history", "History", ArrayHelpers.listOf(new String[]{"history", "historical"})),
            new AiTheme("biography", "Biography", ArrayHelpers.listOf(new String[]{"biography", "biopic", "biopics"})),
            new AiTheme("music", "Music", ArrayHelpers.listOf(new String[]{"music", "musical", "musicals", "concert", "concerts"})),
            new AiTheme("sports", "Sports",
                    ArrayHelpers.listOf(new String[]{"sport", "sports", "football", "soccer", "basketball", "baseball", "tennis", "golf",
                            "boxing", "ufc", "wrestling"})),
            new AiTheme("news", "News", FileUtils.listOf("news")),
            new AiTheme("mafia", "Mafia",
                    ArrayHelpers.listOf(new String[]{"mafia", "mob", "mobster", "mobsters", "gangster", "gangsters", "cosa nostra",
                            "organized crime", "crime family", "syndicate"})),
            new AiTheme("conspiracy", "Conspiracy",
                    ArrayHelpers.listOf(new String[]{"conspiracy", "conspiracies", "government", "cover up", "coverup", "espionage", "spy",
                            "spies"})),
            new AiTheme("superhero", "Superhero",
                    ArrayHelpers.listOf(new String[]{"superhero", "superheroes", "super hero", "super heroes"}))});
    /**
     * Keys are themeId strings and values are the AiTheme objects from genres, in list order.
     */
    public static final LinkedHashMap genresById;

    static {
        // The map size comes from the list size, with a floor of 16 applied on the next line when
        // the computed capacity is smaller.
        int capacity = MapCapacity.forSize(IterableUtils.collectionSizeOrDefault(genres));
        LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object element : genres) {
            // All 25 ids here are distinct; a repeated id would replace the earlier value but keep
            // its original position in iteration order.
            map.put(((AiTheme) element).themeId, element);
        }
        genresById = map;
    }

    /**
     * Matching is exact and case-sensitive, so "Action" finds nothing while "action" does; an
     * unknown id returns null. The id is checked as non-null before the lookup.
     */
    public static AiTheme findGenreById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return (AiTheme) genresById.get(id);
    }
}
