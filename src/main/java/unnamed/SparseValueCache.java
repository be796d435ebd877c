/*
 * Lazily creates and stores one ValueGroup per int index. valuesByKey must be assigned before
 * getOrCreate is called, because it is not initialized here.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class SparseValueCache {
    public int count;

    public Set keys;

    public SparseArray valuesByKey;

    public final ValueGroup getOrCreate(int groupIndex) {
        ValueGroup group = (ValueGroup) this.valuesByKey.get(groupIndex);
        if (group == null) {
            group = new ValueGroup();
            this.valuesByKey.put(groupIndex, group);
        }
        return group;
    }
}
