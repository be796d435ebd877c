/*
 * Helpers over mutable collections: addAllTo copies elements into a collection, and removeWhere
 * filters an ArrayList in place with a predicate.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;

public abstract class CollectionUtilsKt extends CollectionsBase {
    public static void addAllTo(Iterable iterable, AbstractCollection collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(iterable, "elements");
        // A Collection goes through one bulk addAll; any other iterable is added one element at a
        // time.
        if (iterable instanceof Collection) {
            collection.addAll((Collection) iterable);
        } else {
            for (Object obj : iterable) {
                collection.add(obj);
            }
        }
    }

    public static boolean removeWhere(ArrayList arrayList, RecordMapper recordMapper) {
        IntRange2 range = new IntRange2(0, ArrayHelpers.lastIndex(arrayList), 1);
        // i counts kept elements and is the next write slot. Elements for which the mapper returns
        // false are kept and moved down to slot i. For [a, b, c] with b matching, c moves to index
        // 1 and i ends at 2.
        int i = 0;
        IntIter it = range.iterator();
        while (it.hasNext) {
            int nextInt = it.nextInt();
            Object obj = arrayList.get(nextInt);
            if (!((Boolean) recordMapper.invoke(obj)).booleanValue()) {
                if (i != nextInt) {
                    arrayList.set(i, obj);
                }
                i++;
            }
        }
        // i equal to size means nothing matched, so the list is left untouched and false is
        // returned.
        if (i >= arrayList.size()) {
            return false;
        }
        int lastIndex = ArrayHelpers.lastIndex(arrayList);
        if (i <= lastIndex) {
            while (true) {
                // Removes the leftover tail from the last index down to i, so each removal takes
                // the end element and nothing has to shift.
                arrayList.remove(lastIndex);
                if (lastIndex == i) {
                    break;
                }
                lastIndex--;
            }
        }
        return true;
    }
}
