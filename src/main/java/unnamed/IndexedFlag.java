/*
 * Holds an index and a flag; the constructor's first argument is ignored.
 */
package unnamed;

public final class IndexedFlag {
    public final int index;
    public final boolean flag;

    public IndexedFlag(final int n, final int index, final boolean flag) {
        this.index = index;
        this.flag = flag;
    }
}
