/*
 * Supplies Map.Entry equality, hashing and text form from the subclass's getKey and getValue.
 * Equality accepts any Map.Entry implementation. The hash XORs the key and value hashes and counts
 * a null as 0, so an equal entry of another Map.Entry type hashes the same way.
 */
package unnamed;

import java.util.Map;

public abstract class AbstractMapEntry<K, V> implements Map.Entry<K, V> {

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry<?, ?> that = (Map.Entry<?, ?>) obj;
            return AbstractRecord.equal(getKey(), that.getKey()) && AbstractRecord.equal(getValue(), that.getValue());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        K k = getKey();
        V v = getValue();

        int kHash = (k == null) ? 0 : k.hashCode();
        int vHash = (v == null) ? 0 : v.hashCode();

        return kHash ^ vHash;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
