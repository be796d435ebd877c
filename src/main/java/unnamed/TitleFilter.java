package unnamed;

import java.util.Comparator;
import java.util.Set;

/** Orders library items by how many of the query's keywords their title and category contain, most first. */
public final class TitleFilter implements Comparator<LibraryItem> {
    public final Set<String> keywords;

    public TitleFilter(Set<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public int compare(LibraryItem a, LibraryItem b) {
        return Integer.compare(hits(b), hits(a));
    }

    private int hits(LibraryItem item) {
        String text = SearchTextNormalizer.normalizeText(item.name + " " + item.categoryName);
        int hits = 0;
        for (String keyword : keywords) {
            if (SearchTextNormalizer.containsPhrase(text, keyword)) {
                hits++;
            }
        }
        return hits;
    }
}
