/*
 * Holds weighted float samples in one list whose total weight is capped at maxWeight. It returns
 * the value of the sample at which cumulative weight first reaches half the total. Each
 * ScrollPosition sample stores a running id in position, the weight in offset and the value in
 * speed. addSample orders the list with VALUE_COMPARATOR and trims from its front, while
 * getPercentile orders it with WEIGHT_COMPARATOR. sortMode remembers the last order, so repeated
 * calls of the same kind skip sorting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class PercentileTracker {
    public static final MultiKeyComparator VALUE_COMPARATOR = new MultiKeyComparator(11);
    public static final MultiKeyComparator WEIGHT_COMPARATOR = new MultiKeyComparator(12);
    public final int maxWeight;
    public int sortMode;
    public final ArrayList samples;
    /**
     * Up to five removed sample objects are kept here and reused by addSample instead of
     * allocating new ones.
     */
    public final ScrollPosition[] pool;
    public int poolSize;
    public int nextId;
    public int totalWeight;

    public PercentileTracker(int maxWeight) {
        this.maxWeight = maxWeight;
        this.pool = new ScrollPosition[5];
        this.samples = new ArrayList();
        this.sortMode = -1;
    }

    public final void addSample(int weight, float value) {
        ScrollPosition sample;
        int currentSortMode = this.sortMode;
        ArrayList sampleList = this.samples;
        if (currentSortMode != 1) {
            Collections.sort(sampleList, VALUE_COMPARATOR);
            this.sortMode = 1;
        }
        int freeCount = this.poolSize;
        ScrollPosition[] recycled = this.pool;
        if (freeCount > 0) {
            this.poolSize = freeCount - 1;
            sample = recycled[freeCount - 1];
        } else {
            sample = new ScrollPosition();
        }
        int id = this.nextId;
        this.nextId = id + 1;
        sample.position = id;
        sample.offset = weight;
        sample.speed = value;
        sampleList.add(sample);
        this.totalWeight += weight;
        // Trim the oldest samples until the total weight fits within maxWeight
        while (this.totalWeight > this.maxWeight) {
            // A front sample no larger than the excess is dropped whole; a larger one loses only
            // the excess. With maxWeight 10, total 13 and front weight 5, the front shrinks to 2
            // and the total becomes 10.
            int excess = this.totalWeight - this.maxWeight;
            ScrollPosition oldest = (ScrollPosition) sampleList.get(0);
            int oldestWeight = oldest.offset;
            if (oldestWeight <= excess) {
                this.totalWeight -= oldestWeight;
                sampleList.remove(0);
                int pooled = this.poolSize;
                // When the pool is full the removed object is simply dropped.
                if (pooled < 5) {
                    this.poolSize = pooled + 1;
                    recycled[pooled] = oldest;
                }
            } else {
                oldest.offset = oldestWeight - excess;
                this.totalWeight -= excess;
            }
        }
    }

    public final float getPercentile() {
        int currentSortMode = this.sortMode;
        ArrayList sampleList = this.samples;
        if (currentSortMode != 0) {
            Collections.sort(sampleList, WEIGHT_COMPARATOR);
            this.sortMode = 0;
        }
        // With weights 2, 3 and 5 in sorted order the target is 5.0, and the accumulated weight 2
        // then 5 reaches it at the second sample.
        float target = 0.5f * this.totalWeight;
        int accumulated = 0;
        for (int index = 0; index < sampleList.size(); index++) {
            ScrollPosition sample = (ScrollPosition) sampleList.get(index);
            accumulated += sample.offset;
            if (accumulated >= target) {
                return sample.speed;
            }
        }
        // An empty list yields NaN; otherwise the last value is returned when the loop never
        // reached the target.
        return sampleList.isEmpty() ? Float.NaN : ((ScrollPosition) sampleList.get(sampleList.size() - 1)).speed;
    }
}
