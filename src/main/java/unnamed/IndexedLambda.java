package unnamed;

import kotlin.jvm.functions.Function1;

/** Matches a stored favourite (kind 4): true for the entry with the same kind and id as the given one. */
public final class IndexedLambda implements Function1<Object, Object> {
    public final int kind;
    public final FavItem favorite;

    public IndexedLambda(int kind, FavItem favorite) {
        this.kind = kind;
        this.favorite = favorite;
    }

    @Override
    public Object invoke(Object value) {
        FavItem it = (FavItem) value;
        return it.kind.equals(favorite.kind) && it.id.equals(favorite.id);
    }
}
