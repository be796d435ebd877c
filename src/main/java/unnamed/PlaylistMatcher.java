package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Picks saved playlists by id: kind 0 matches the provider-managed entries other than this id
 * (which a new provider assignment replaces); other kinds match the entry with this id.
 */
public final class PlaylistMatcher implements Function1<Object, Object> {
    public final String id;
    public final int kind;

    public PlaylistMatcher(String id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        Playlist p = (Playlist) value;
        return kind == 0 ? p.managed && !p.id.equals(id) : p.id.equals(id);
    }
}
