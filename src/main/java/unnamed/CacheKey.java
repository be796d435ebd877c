/*
 * Immutable key pairing a name with a tag, compared by both fields, with the tag weighted first in
 * the hash.
 */
package unnamed;

public final class CacheKey {
    public final String name;
    public final String tag;

    static {
        Util.I(0);
        Util.I(1);
    }

    public CacheKey(String str, String str2) {
        this.name = Util.O(str);
        this.tag = str2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CacheKey.class != obj.getClass()) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        return Util.a(this.name, cacheKey.name) && Util.a(this.tag, cacheKey.tag);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // tag must not be null, since its hashCode is called directly, while a null name adds 0.
        // Example: tag "a" gives 97 * 31 = 3007, plus the name's hash.
        int tagHash = this.tag.hashCode() * 31;
        String str = this.name;
        return tagHash + (str != null ? str.hashCode() : 0);
    }
}
