package unnamed;

/** A provider category (a live group, a movie or a series category): its id and display name. */
public final class Category {
    public final String id;
    public final String name;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
