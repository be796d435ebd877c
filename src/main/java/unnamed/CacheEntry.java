/*
 * Pairs a name with a byte array, both in final fields.
 */
package unnamed;

public final class CacheEntry {
    public final String name;
    public final byte[] data;

    public CacheEntry(String str, byte[] bArr) {
        this.name = str;
        this.data = bArr;
    }
}
