/*
 * Keeps a pool of reusable Allocation slots, filled from the front of pool, with availableCount of
 * them ready to hand out. The target size is in bytes, and the pool frees spare slots once the
 * target drops. setTargetSize and trim are synchronized, so a shrink and its trim run as one step
 * on the same lock.
 */
package unnamed;

import java.util.Arrays;

/**
 * Pool of Allocation entries; availableCount entries at the front of pool are kept for reuse.
 */
public final class AllocationPool {
    public int allocatedCount;
    public final int allocationSize;
    public int availableCount;
    public Allocation[] pool;
    public int targetSize;
    public final boolean trimOnReset;

    public AllocationPool() {
        this.trimOnReset = true;
        this.allocationSize = 65536;
        this.availableCount = 0;
        this.pool = new Allocation[100];
    }

    /**
     * Trims only when the new target is smaller than the old one. A grown target keeps every slot
     * it has.
     */
    public final synchronized void setTargetSize(int i) {
        boolean z = i < this.targetSize;
        this.targetSize = i;
        if (z) {
            trim();
        }
    }

    public final synchronized void trim() {
        // Slots to keep are the chunks of allocationSize needed to cover targetSize, minus those
        // already allocated, never below 0. Example: if Util2.ceilDivide returns 4 and
        // allocatedCount is 1, max is 3. With availableCount 5, slots 3 and 4 are nulled and
        // availableCount becomes 3.
        int max = Math.max(0, Util2.ceilDivide(this.targetSize, this.allocationSize) - this.allocatedCount);
        int i = this.availableCount;
        if (max >= i) {
            return;
        }
        // Nulling the spare slots drops the pool's references to them; lowering availableCount
        // alone would keep them reachable.
        Arrays.fill(this.pool, max, i, (Object) null);
        this.availableCount = max;
    }
}
