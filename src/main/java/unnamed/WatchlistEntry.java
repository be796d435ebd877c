package unnamed;

import java.util.List;

/** A saved AI watchlist: its name and its titles (movies and series). */
public final class WatchlistEntry {
    public final String name;
    public final List<LibraryItem> items;

    public WatchlistEntry(String name, List<LibraryItem> items) {
        this.name = name;
        this.items = items;
    }
}
