/*
 * Read-only list of length elements taken from every second slot of an array, starting at offset.
 */
package unnamed;

import java.util.Objects;

public final class EntryListView extends ExoMediaItemBuilder {
    public final transient Object[] entries;
    public final transient int length;
    public final transient int offset;

    public EntryListView(Object[] objArr, int i, int i2) {
        this.entries = objArr;
        this.offset = i;
        this.length = i2;
    }

    public Object get(int i) {
        Closeables.checkElementIndex(i, this.length);
        // Element i lives at offset + 2i, so offset 1 and i 2 read slot 5; checkElementIndex
        // rejects i outside 0 to length - 1, and a null slot throws.
        return Objects.requireNonNull(this.entries[(i * 2) + this.offset]);
    }

    public int size() {
        return this.length;
    }

    public final boolean isPartialView() {
        return true;
    }
}
