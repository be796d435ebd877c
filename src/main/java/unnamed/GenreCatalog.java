package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class GenreCatalog {
    /**
     * The list order is kept in genresById. Ids must be unique, because a repeated id would
     * replace the earlier theme in the map but keep the earlier position. Keywords are lower-case,
     * some are multi-word phrases, and the same word can occur in more than one theme's keywords.
     */
    public static final List genres = Lists.of(new AiTheme[]{
            new AiTheme("action", "Action", SingletonLists.of("action")),
            new AiTheme("adventure", "Adventure", Lists.of(new String[]{"adventure", "adventures"})),
            new AiTheme("animation", "Animation", Lists.of(new String[]{"animation", "animated", "cartoon", "cartoons"})),
            new AiTheme("comedy", "Comedy", Lists.of(new String[]{"comedy", "comedies", "funny", "sitcom", "sitcoms"})),
            new AiTheme("crime", "Crime", Lists.of(new String[]{"crime", "crimes"})),
            new AiTheme("thriller", "Thriller", Lists.of(new String[]{"thriller", "thrillers", "suspense"})),
            new AiTheme("drama", "Drama", Lists.of(new String[]{"drama", "dramas"})),
            new AiTheme("horror", "Horror", Lists.of(new String[]{"horror", "scary"})),
            new AiTheme("scifi", "Sci-Fi", Lists.of(new String[]{"sci fi", "scifi", "science fiction"})),
            new AiTheme("fantasy", "Fantasy", SingletonLists.of("fantasy")),
            new AiTheme("romance", "Romance", Lists.of(new String[]{"romance", "romantic"})),
            new AiTheme("documentary", "Documentary", Lists.of(new String[]{"documentary", "documentaries", "docu"})),
            new AiTheme("family", "Family", Lists.of(new String[]{"family", "kids", "children"})),
            new AiTheme("war", "War", SingletonLists.of("war")),
            new AiTheme("western", "Western", Lists.of(new String[]{"western", "westerns"})),
            new AiTheme("mystery", "Mystery", Lists.of(new String[]{"mystery", "mysteries"})),
            new AiTheme("detective", "Detective", Lists.of(new String[]{"detective", "detectives"})),
            new AiTheme("history", "History", Lists.of(new String[]{"history", "historical"})),
            new AiTheme("biography", "Biography", Lists.of(new String[]{"biography", "biopic", "biopics"})),
            new AiTheme("music", "Music", Lists.of(new String[]{"music", "musical", "musicals", "concert", "concerts"})),
            new AiTheme("sports", "Sports",
                    Lists.of(new String[]{"sport", "sports", "football", "soccer", "basketball", "baseball", "tennis", "golf",
                            "boxing", "ufc", "wrestling"})),
            new AiTheme("news", "News", SingletonLists.of("news")),
            new AiTheme("mafia", "Mafia",
                    Lists.of(new String[]{"mafia", "mob", "mobster", "mobsters", "gangster", "gangsters", "cosa nostra",
                            "organized crime", "crime family", "syndicate"})),
            new AiTheme("conspiracy", "Conspiracy",
                    Lists.of(new String[]{"conspiracy", "conspiracies", "government", "cover up", "coverup", "espionage", "spy",
                            "spies"})),
            new AiTheme("superhero", "Superhero",
                    Lists.of(new String[]{"superhero", "superheroes", "super hero", "super heroes"}))});
    /**
     * This maps each themeId to its AiTheme, in the same order as genres.
     */
    public static final LinkedHashMap genresById;

    static {
        int capacity = MapCapacity.forSize(IterableUtils.sizeOf(genres));
        // The capacity is never below 16, however small the computed value is.
        LinkedHashMap map = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object element : genres) {
            map.put(((AiTheme) element).themeId, element);
        }
        genresById = map;
    }

    /**
     * Lookup is exact and case-sensitive, so "Action" does not match the id "action". An unknown
     * id returns null, and a null id is rejected.
     */
    public static AiTheme findGenreById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return (AiTheme) genresById.get(id);
    }
}
