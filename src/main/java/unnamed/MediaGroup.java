package unnamed;

import java.util.List;

/** A Home section's first row: the category's name and its visible titles. */
public final class MediaGroup {
    public final String title;
    public final List<MediaItem> items;

    public MediaGroup(String title, List<MediaItem> items) {
        this.title = title;
        this.items = items;
    }
}
