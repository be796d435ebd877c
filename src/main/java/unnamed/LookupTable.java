/*
 * An index from normalized title keys to candidate values per region, built from tab-separated
 * lines. lookup tries four normalized forms of a title in turn and asks pickBest for the first
 * form that is a known key. pickBest first keeps, for each region, the entry with the lowest rank.
 * It then returns the hinted region, the only region, or a value shared by all regions. Failing
 * those, it uses the first match in the caller's priority list, then in fallbackOrder, and
 * otherwise returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class LookupTable {

    /**
     * Last-resort region order, tried only after the caller's priority list finds no match.
     */
    public static final List fallbackOrder = ArrayHelpers.listOf(new String[]{"int", "us", "uk"});

    /**
     * Maps column 0 of each accepted line to its entries in file order.
     */
    public final HashMap keyIndex = new HashMap();

    /**
     * Maps column 3 to the integer in column 4, or 128 when that is not a number; a later line
     * with the same column 3 overwrites an earlier one.
     */
    public final HashMap priorities = new HashMap();

    public LookupTable(LineSequence entries) {
        for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
            String line = (String) iterator.next();
            List columns = StringUtils.split(line, new char[]{'\t'}, 0, 6);
            // Lines with fewer than five columns, or whose third column is not an integer, are
            // skipped entirely.
            if (columns.size() < 5) {
                continue;
            }
            Integer bucketLower = NumberParser.toIntOrNull((String) columns.get(2));
            if (bucketLower == null) {
                continue;
            }
            int bucketLowerInt = bucketLower;

            HashMap map = this.keyIndex;
            Object pattern = columns.get(0);
            List list = (List) map.get(pattern);
            if (list == null) {
                // The list is created on first use of a key.
                list = new ArrayList(2);
                map.put(pattern, list);
            }
            list.add(
            new RankedEntry(
                bucketLowerInt,
                (String) columns.get(1),
                (String) columns.get(3)
            ));
            HashMap priorityMap = this.priorities;
            Object buc = columns.get(3);
            Integer priority = NumberParser.toIntOrNull((String) columns.get(4));
            priorityMap.put(buc, (priority != null) ? priority.intValue() : 0x80);
        }
    }

    public final MatchResult pickBest(String key, String regionHint, List userPriority) {
        // An empty or unknown key gives null.
        if (key.length() == 0) {
            return null;
        }
        List list = (List) this.keyIndex.get(key);
        if (list == null) {
            return null;
        }
        HashMap map = new HashMap();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            RankedEntry entry = (RankedEntry) iterator.next();
            Object obj = map.get(entry.region);
            boolean useNew;
            // Lower rank wins, and equal ranks keep the lexicographically smaller value. Ranks 2
            // and 1 keep the rank-1 entry; two rank-1 values "b" then "a" keep "a".
            if (obj == null || entry.rank < (((RankedEntry) obj).rank)) {
                useNew = true;
            } else if (entry.rank != ((RankedEntry) obj).rank) {
                useNew = false;
            } else if (entry.value.compareTo(((RankedEntry) obj).value) < 0) {
                useNew = true;
            } else {
                useNew = false;
            }
            if (useNew) {
                map.put(entry.region, entry);
            }
        }
        if (regionHint != null) {
            RankedEntry entry = (RankedEntry) map.get(regionHint);
            if (entry != null) {
                return new MatchResult(entry.value);
            }
        }
        if (map.size() == 1) {
            return new MatchResult(((RankedEntry) ListUtils.first(map.values())).value);
        }
        Collection regions = map.values();
        Iterable regionIterable = regions;
        int size = IterableUtils.collectionSizeOrDefault(regionIterable);
        List regionList = new ArrayList(size);
        Iterator regionIterator = regionIterable.iterator();
        while (regionIterator.hasNext()) {
            String s = ((RankedEntry) regionIterator.next()).value;
            regionList.add(s);
        }
        // If every region's best entry has the same value, that value is returned whatever the
        // region order.
        if (ListUtils.toSet(regionList).size() == 1) {
            return new MatchResult(((RankedEntry) ListUtils.first(map.values())).value);
        }
        // userPriority is iterated directly, so it must be non-null, and its items are cast to
        // String.
        iterator = userPriority.iterator();
        while (iterator.hasNext()) {
            RankedEntry entry = (RankedEntry) map.get((String) iterator.next());
            if (entry != null) {
                return new MatchResult(entry.value);
            }
        }
        iterator = fallbackOrder.iterator();
        while (iterator.hasNext()) {
            RankedEntry entry = (RankedEntry) map.get((String) iterator.next());
            if (entry != null) {
                return new MatchResult(entry.value);
            }
        }
        // Reached when regions disagree and no preferred region has an entry.
        return null;
    }

    public final MatchResult lookup(String title, String region, List regionPriority) {
        // Four normalizations in a fixed order of flag pairs; the first form that is a known key
        // and yields a result wins, and a null result moves on to the next form.
        String[] variants = {
            (String) TitleNormalizer.normalize(title, true, false).first,
            (String) TitleNormalizer.normalize(title, false, false).first,
            (String) TitleNormalizer.normalize(title, false, true).first,
            (String) TitleNormalizer.normalize(title, true, true).first};
        List<String> list = ArrayHelpers.listOf(variants);
        Iterator<String> iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return null;
            }
            String key = iterator.next();
            if (key.length() > 0 && keyIndex.containsKey(key)) {
                MatchResult result = pickBest(key, region, regionPriority);
                if (result != null) {
                    return result;
                }
            }
        }
    }
}
