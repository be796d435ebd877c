/*
 * Chooses, by sortKey, one of many unrelated orderings over formats, priorities, integers, track
 * lists and candidates, byte arrays, scroll positions, scored candidates, and indexed or timed
 * entries. Each case casts both arguments to the type its key expects, so a key paired with the
 * wrong element type fails with ClassCastException. Key 6 creates further instances with keys 8
 * and 9 to pick and compare the best candidate of each list.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One instance implements a single ordering, chosen by sortKey. Values of sortKey outside 0 to 15
 * use the start-time order.
 */
public final class MultiKeyComparator implements Comparator {
    public final int sortKey;

    public MultiKeyComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        switch (this.sortKey) {
            case 0:
                // Descending bitrate: with lhs 500 and rhs 800 the result is 300, so the 800 entry
                // sorts first.
                return ((Format2) rhs).bitrate - ((Format2) lhs).bitrate;
            case 1:
                PriorityItem left = (PriorityItem) lhs;
                // The arguments are swapped, which gives descending priority.
                return Integer.compare(((PriorityItem) rhs).priority, left.priority);
            case 2:
                int iIntValue = ((Integer) lhs).intValue();
                int iIntValue2 = ((Integer) rhs).intValue();
                // Ascending, except that -1 sorts before every other value: -1 against 5 gives -1,
                // and 5 against -1 gives 1.
                if (iIntValue == -1) {
                    return iIntValue2 == -1 ? 0 : -1;
                }
                if (iIntValue2 == -1) {
                    return 1;
                }
                return iIntValue - iIntValue2;
            case 3: {
                Integer first = (Integer) lhs;
                Integer second = (Integer) rhs;
                Ordering ordering = FlagUtil.defaultOrdering;
                return 0;
            }
            case 4: {
                // Each list is ranked by the index of its first entry, so both lists must be
                // non-empty.
                TrackGroupEntry firstEntry = (TrackGroupEntry) ((List) lhs).get(0);
                TrackGroupEntry secondEntry = (TrackGroupEntry) ((List) rhs).get(0);
                return Integer.compare(firstEntry.index, secondEntry.index);
            }
            case 5:
                // Compares each list's largest RankedTrack under its natural order;
                // Collections.max throws NoSuchElementException on an empty list.
                return ((RankedTrack) Collections.max((List) lhs)).compareWith((RankedTrack) Collections.max((List) rhs));
            case 6: {
                List leftList = (List) lhs;
                List rightList = (List) rhs;
                // Feeds a CompareChain, in this order: the best candidates chosen and compared by
                // format (key 8), then the list sizes, then the best candidates chosen and
                // compared by key 9.
                return CompareChain.fromResult(VideoTrackCandidate.compareFormats((VideoTrackCandidate) Collections.max(leftList, new MultiKeyComparator(8)), (VideoTrackCandidate) Collections.max(rightList, new MultiKeyComparator(8))))
                        .compareInts(leftList.size(), rightList.size())
                        .compareBy((VideoTrackCandidate) Collections.max(leftList, new MultiKeyComparator(9)), (VideoTrackCandidate) Collections.max(rightList, new MultiKeyComparator(9)), new MultiKeyComparator(9))
                        .result();
            }
            case 7:
                return ((TrackCandidate) ((List) lhs).get(0)).compareWith((TrackCandidate) ((List) rhs).get(0));
            case 8:
                return VideoTrackCandidate.compareFormats((VideoTrackCandidate) lhs, (VideoTrackCandidate) rhs);
            case 9:
                VideoTrackCandidate xc5 = (VideoTrackCandidate) lhs;
                VideoTrackCandidate xc6 = (VideoTrackCandidate) rhs;
                // Both orderings come from lhs alone. Its limit and support flags decide whether
                // the pixel-count step and the second bitrate step use the default ordering or its
                // reverse, and its forceLowestBitrate flag picks the ordering for the first
                // bitrate step.
                Ordering ordering2 = (xc5.withinLimits && xc5.supported) ? FlagUtil.defaultOrdering : FlagUtil.defaultOrdering.reverse();
                CompareChain compareChain = Comparators.activeChain;
                int i = xc5.bitrate;
                return compareChain.compareBy(i, xc6.bitrate, xc5.parameters.forceLowestBitrate ? FlagUtil.defaultOrdering.reverse() : FlagUtil.alternateOrdering).compareBy(xc5.pixelCount, xc6.pixelCount, ordering2).compareBy(i, xc6.bitrate, ordering2).result();
            case 10:
                byte[] bArr = (byte[]) lhs;
                byte[] bArr2 = (byte[]) rhs;
                // Shorter arrays sort first. Arrays of equal length compare at their first
                // differing byte as signed values, so {1, 2} against {1, -3} gives 5.
                if (bArr.length != bArr2.length) {
                    return bArr.length - bArr2.length;
                }
                for (int i2 = 0; i2 < bArr.length; i2++) {
                    byte b = bArr[i2];
                    byte b2 = bArr2[i2];
                    if (b != b2) {
                        return b - b2;
                    }
                }
                return 0;
            case 11:
                return ((ScrollPosition) lhs).position - ((ScrollPosition) rhs).position;
            case 12:
                // Float.compare places NaN after every other speed and -0.0 before 0.0.
                return Float.compare(((ScrollPosition) lhs).speed, ((ScrollPosition) rhs).speed);
            case 13:
                ScoredCandidate candidate = (ScoredCandidate) lhs;
                ScoredCandidate candidate2 = (ScoredCandidate) rhs;
                // Higher secondaryScore comes first; ties are broken by label, then by detail,
                // both ascending.
                int iCompare = Integer.compare(candidate2.secondaryScore, candidate.secondaryScore);
                if (iCompare == 0) {
                    iCompare = candidate.label.compareTo(candidate2.label);
                    if (iCompare == 0) {
                        return candidate.detail.compareTo(candidate2.detail);
                    }
                }
                return iCompare;
            case 14:
                ScoredCandidate candidate3 = (ScoredCandidate) lhs;
                ScoredCandidate candidate4 = (ScoredCandidate) rhs;
                // Higher primaryScore comes first. Unlike key 13, label and detail ties are also
                // broken in descending order, because rhs is compared to lhs.
                int iCompare2 = Integer.compare(candidate4.primaryScore, candidate3.primaryScore);
                if (iCompare2 == 0) {
                    iCompare2 = candidate4.label.compareTo(candidate3.label);
                    if (iCompare2 == 0) {
                        return candidate4.detail.compareTo(candidate3.detail);
                    }
                }
                return iCompare2;
            case 15:
                IndexedEntry entry = (IndexedEntry) lhs;
                return Integer.compare(entry.key.order, ((IndexedEntry) rhs).key.order);
            default:
                // Ascending start time.
                return Long.compare(((TimedEntry) lhs).startTime, ((TimedEntry) rhs).startTime);
        }
    }
}
