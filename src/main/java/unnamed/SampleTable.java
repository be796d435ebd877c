/*
 * Holds per-sample offsets, sizes, times and flags of one Track as parallel arrays, with length
 * taken from offsets and maxSize and durationUs kept as given. The constructor rejects arrays of
 * unequal length and sets bit 0x20000000 on the last sample's flags, writing into the caller's
 * array.
 */
package unnamed;

public final class SampleTable {
    public final int length;
    public final Track packetSource;
    public final long[] times;
    public final long durationUs;
    public final int[] sizes;
    public final int maxSize;
    public final long[] offsets;
    public final int[] flags;

    public SampleTable(Track packetSource, long[] offsets, int[] sizes, int maxSize, long[] times, int[] flags, long durationUs) {
        Assertions.checkArgument(sizes.length == times.length);
        Assertions.checkArgument(offsets.length == times.length);
        Assertions.checkArgument(flags.length == times.length);
        this.packetSource = packetSource;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maxSize = maxSize;
        this.times = times;
        this.flags = flags;
        this.durationUs = durationUs;
        this.length = offsets.length;
        if (flags.length > 0) {
            // Marks the final sample of the table.
            flags[flags.length - 1] |= 0x20000000;
        }
    }

    public final int findKeyframeIndex(long timeUs) {
        long[] times = this.times;
        // The scan moves forward from the index Util.b returns for timeUs to the first sample
        // whose flags have bit 1 set; -1 means none remains.
        int prev = Util.b(times, timeUs, true);
        for (int i = prev; i < times.length; i++) {
            if ((this.flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }
}
