package unnamed;

/** One cast or crew member of a title from TMDB: name, role (character or "Director") and portrait URL ("" when none). */
public final class CastMember {
    public final String name;
    public final String role;
    public final String photoUrl;

    public CastMember(String name, String role, String photoUrl) {
        this.name = name;
        this.role = role;
        this.photoUrl = photoUrl;
    }
}
